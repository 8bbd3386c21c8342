package app.codec.reader;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads typed field values by the index of an element of a SerialDescriptor.
 */
public interface FieldReader {

   boolean readBoolean(SerialDescriptor descriptor, int index);

   byte readByte(SerialDescriptor descriptor, int index);

   ValueReader readBytes(SerialDescriptor descriptor, int index);

   char readChar(SerialDescriptor descriptor, int index);

   double readDouble(SerialDescriptor descriptor, int index);

   int readEnum(SerialDescriptor descriptor, int index);

   float readFloat(SerialDescriptor descriptor, int index);

   /**
    * Group and message reads also take the serializer and the value already held for the field.
    */
   Object readGroup(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous);

   long readLong(SerialDescriptor descriptor, int index);

   Object readMessage(SerialDescriptor descriptor, int index, KSerializer serializer, Object previous);

   short readShort(SerialDescriptor descriptor, int index);

   String readString(SerialDescriptor descriptor, int index);

   void beginRead(SerialDescriptor descriptor);

   int sizeOf(SerialDescriptor descriptor);
}
