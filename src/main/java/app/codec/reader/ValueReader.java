package app.codec.reader;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * One decoded value behind typed getters; mergeFrom and messageReader take a descriptor.
 */
public interface ValueReader {

   boolean booleanValue();

   byte byteValue();

   char charValue();

   double doubleValue();

   float floatValue();

   int intValue();

   boolean isSet();

   long longValue();

   ValueReader mergeFrom(SerialDescriptor descriptor);

   FieldReader messageReader(SerialDescriptor descriptor);

   Object getValue(KSerializer serializer);

   short shortValue();

   String stringValue();
}
