/*
 * Converts Attachment to and from a twelve-element structure in which only id and media_type are
 * required. deserialize collects each element into a local and a bit mask, then fills in values
 * for absent ones: mime becomes an empty string, size_bytes 0, both flags false and the nullable
 * fields null. The waveform slot takes its serializer from the childSerializers table of
 * Attachment's companion serializer, both when it lists children and when it decodes. serialize
 * passes field writing to WriteSelf.invoke.
 */
package app.chat.net;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.Attachment;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AttachmentSerializer implements GeneratedSerializer {
    public static final AttachmentSerializer INSTANCE = new AttachmentSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // This order fixes the field indexes used in childSerializers(), in deserialize() and in the
        // mask bits. Reordering a field means changing all three together.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Attachment", INSTANCE, 12);
        // Only id and media_type are added as required; the other ten pass true and may be absent
        // from the input.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("media_type", false);
        pluginGeneratedSerialDescriptor.addElement("path", true);
        pluginGeneratedSerialDescriptor.addElement("mime", true);
        pluginGeneratedSerialDescriptor.addElement("size_bytes", true);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("duration_ms", true);
        pluginGeneratedSerialDescriptor.addElement("width", true);
        pluginGeneratedSerialDescriptor.addElement("height", true);
        pluginGeneratedSerialDescriptor.addElement("waveform", true);
        pluginGeneratedSerialDescriptor.addElement("expired", true);
        pluginGeneratedSerialDescriptor.addElement("removed", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Wraps every child serializer of Attachment's companion serializer in a Lazy; only entry
        // 9 is read below.
        Lazy[] childSerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Attachment.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The nullable wrappers match the slots that deserialize reads with
        // decodeNullableSerializableElement: path, name, duration_ms, width, height and waveform.
        // mime, size_bytes and the two flags are not nullable.
        return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[9].getValue()), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        // Looked up again on every decode; only index 9 of this table is used, by case 9.
        Lazy[] childSerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Attachment.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        String id = null;
        String mime = null;
        String name = null;
        String mediaType = null;
        // Primitive locals start at 0 and false, and those are the values an absent size_bytes,
        // expired or removed ends up with.
        long sizeBytes = 0;
        String path = null;
        Long durationMs = null;
        Integer width = null;
        Integer height = null;
        List waveform = null;
        boolean decoding = true;
        // Element n sets bit 1 << n, so 512 marks waveform and 2048 marks removed.
        int mask = 0;
        boolean expired = false;
        boolean removed = false;
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                // The decoder returns -1 once no elements remain, and only that value stops the
                // loop.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    id = input.decodeStringElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    mediaType = input.decodeStringElement(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    // A nullable element accepts an explicit null here, unlike mime at index 3,
                    // which is read as a plain string.
                    path = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, path);
                    mask |= 4;
                    break;
                case 3:
                    mime = input.decodeStringElement(desc, 3);
                    mask |= 8;
                    break;
                case 4:
                    sizeBytes = input.decodeLongElement(desc, 4);
                    mask |= 16;
                    break;
                case 5:
                    name = input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, name);
                    mask |= 32;
                    break;
                case 6:
                    durationMs = input.decodeNullableSerializableElement(desc, 6, LongSerializer.INSTANCE, durationMs);
                    mask |= 64;
                    break;
                case 7:
                    width = input.decodeNullableSerializableElement(desc, 7, IntSerializer.INSTANCE, width);
                    mask |= 128;
                    break;
                case 8:
                    height = input.decodeNullableSerializableElement(desc, 8, IntSerializer.INSTANCE, height);
                    mask |= 256;
                    break;
                case 9:
                    // waveform uses the serializer at index 9 of Attachment's table, the same one
                    // childSerializers() returns for that slot.
                    waveform = input.decodeNullableSerializableElement(desc, 9, (KSerializer) childSerializers[9].getValue(), waveform);
                    mask |= 512;
                    break;
                case 10:
                    expired = input.decodeBooleanElement(desc, 10);
                    mask |= 1024;
                    break;
                case 11:
                    removed = input.decodeBooleanElement(desc, 11);
                    mask |= 2048;
                    break;
                default:
                    // Any index outside 0 to 11 aborts the whole decode, and no partial attachment
                    // is built.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // Only bits 1 and 2 are required. Example: input with id, mime and size_bytes gives mask 1
        // | 8 | 16 = 25, and 25 & 3 = 1, so media_type is reported missing.
        if ((mask & 0x3) != 0x3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 0x3, desc);
        // mime falls back to an empty string when bit 8 is clear, and other absent fields keep
        // their initial locals. Example: mask 3 builds an attachment with mime "", sizeBytes 0, a
        // null path and both flags false.
        return new Attachment(id, mediaType, path, (mask & 8) != 0 ? mime : "", sizeBytes, name, durationMs, width, height, waveform, expired, removed);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Attachment attachment = (Attachment) value;
        // A value of another type fails the cast with ClassCastException, while null passes the
        // cast and is then rejected by checkNotNullParameter.
        Intrinsics.checkNotNullParameter(attachment, "value");
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // Each field is written inside WriteSelf.invoke; this method only opens the structure
        // before that call and closes it after.
        WriteSelf.invoke(attachment, output, desc);
        output.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
