package app.codec.reader;

import app.codec.buffer.ReadBuffer;
import app.codec.schema.MessageSchema;
import app.notify.NotificationSource;

/**
 * Reads typed field values by index, some from a NotificationSource and some from a ReadBuffer.
 */
public interface FieldReader {

   boolean readBoolean(NotificationSource source, int index);

   byte readByte(ReadBuffer buffer, int index);

   ValueReader readBytes(ReadBuffer buffer, int index);

   char readChar(ReadBuffer buffer, int index);

   double readDouble(ReadBuffer buffer, int index);

   int readEnum(NotificationSource source, int index);

   float readFloat(ReadBuffer buffer, int index);

   /**
    * Group and message reads also take the schema and the value already held for the field.
    */
   Object readGroup(NotificationSource source, int index, MessageSchema schema, Object previous);

   long readLong(NotificationSource source, int index);

   Object readMessage(NotificationSource source, int index, MessageSchema schema, Object previous);

   short readShort(ReadBuffer buffer, int index);

   String readString(NotificationSource source, int index);

   void beginRead(NotificationSource source);

   int sizeOf(NotificationSource source);
}
