package app.codec.reader;

import app.codec.schema.MessageSchema;
import app.notify.NotificationSource;

/**
 * One decoded value behind typed getters; mergeFrom and messageReader take a source.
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

   ValueReader mergeFrom(NotificationSource source);

   FieldReader messageReader(NotificationSource source);

   Object getValue(MessageSchema schema);

   short shortValue();

   String stringValue();
}
