// Stand-in for kotlinx.serialization.KSerializer under the name app.codec.reader's interfaces use for
// the serializer of a nested value: no member of it is called.
package app.codec.schema;

import kotlinx.serialization.KSerializer;

public interface MessageSchema extends KSerializer<Object> {
}
