/*
 * Describes a JsonObject to kotlinx.serialization as a map with string keys and JSON element
 * values. The constructor builds a MapSerializer descriptor, and only element descriptor and
 * element index lookups are forwarded to it. The serial name, kind, element count, element names,
 * annotations and flags come from constants in this class. JsonObjectSerializer exposes INSTANCE
 * as its descriptor, so both types describe the same shape.
 */
package app.codec.json;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * Descriptor that delegates to the map descriptor of string keys to JSON elements.
 */
public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String SERIAL_NAME;
    public final SerialDescriptor delegate;

    static {
        // This is the serial name returned by getSerialName(). It names the kotlinx.serialization
        // JsonObject type, so this descriptor reports that name rather than the delegate's.
        SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    }

    public JsonObjectDescriptor() {
        // Each instance builds its own map descriptor here. Methods that only touch the delegate
        // and then return a constant never use its answer.
        this.delegate = BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE).getDescriptor();
    }

    @Override
    public final List getAnnotations() {
        this.delegate.getClass();
        return CollectionsKt.emptyList();
    }

    @Override
    public final List getElementAnnotations(int index) {
        // The delegate is queried, but its annotations are discarded and an empty list is returned
        // for every index.
        this.delegate.getElementAnnotations(index);
        return CollectionsKt.emptyList();
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.delegate.getElementDescriptor(index);
    }

    @Override
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.delegate.getElementIndex(name);
    }

    @Override
    public final String getElementName(int index) {
        this.delegate.getClass();
        // Element names are the index as text, so index 1 gives "1". Key names from decoded
        // objects never appear here.
        return String.valueOf(index);
    }

    @Override
    public final int getElementsCount() {
        this.delegate.getClass();
        // The count is fixed at 2 and does not depend on how many entries a decoded object has.
        return 2;
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialKind getKind() {
        this.delegate.getClass();
        // Reporting MAP makes format code treat the object as key/value pairs rather than as a
        // class with named properties.
        return StructureKind.MAP.INSTANCE;
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean isElementOptional(int index) {
        this.delegate.isElementOptional(index);
        // No element is optional. Whatever the delegate says for this index is ignored.
        return false;
    }

    @Override
    public final boolean isNullable() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final boolean isInline() {
        this.delegate.getClass();
        return false;
    }
}
