package app.codec.reader;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * writeMessage takes each message's index, serializer and value.
 */
public interface MessageListWriter {

   boolean hasMore(SerialDescriptor descriptor);

   void onStart(SerialDescriptor descriptor);

   void writeMessage(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);
}
