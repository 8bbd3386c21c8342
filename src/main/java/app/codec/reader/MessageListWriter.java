package app.codec.reader;

import app.codec.schema.MessageSchema;
import app.notify.NotificationSource;

/**
 * writeMessage takes each message's index, schema and value.
 */
public interface MessageListWriter {

   boolean hasMore(NotificationSource source);

   void onStart(NotificationSource source);

   void writeMessage(NotificationSource source, int index, MessageSchema schema, Object value);
}
