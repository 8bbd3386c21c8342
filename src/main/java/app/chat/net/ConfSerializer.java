/*
 * Converts Conf objects to and from kotlinx.serialization's structured form using a
 * sixteen-element descriptor. Most elements are strings or flags read directly. me is delegated to
 * ConfMeSerializer, and members uses slot 15 of the child serializers obtained through Conf's
 * companion serializer, in both childSerializers and deserialize. Decoding collects values and a
 * bitmask of seen elements, requires id, then applies explicit fallbacks before calling the Conf
 * constructor. Encoding writes through WriteSelf.invoke inside one structure.
 */
package app.chat.net;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import ru.evverix.miq.data.Conf;
import ru.evverix.miq.data.ConfMe;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for {@link Conf}. Only {@code id} is required; {@code members} uses
 * the element serializer that {@link Conf} builds lazily.
 */
public final class ConfSerializer implements GeneratedSerializer {

    public static final ConfSerializer INSTANCE = new ConfSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // There are 16 elements, and only id is required. Index 15, members, must line up with
        // slot 15 of Conf's child serializers.
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("ru.evverix.miq.data.Conf", INSTANCE, 16);
        b.addElement("id", false);
        b.addElement("group_id", true);
        b.addElement("title", true);
        b.addElement("status", true);
        b.addElement("created_at", true);
        b.addElement("locked", true);
        b.addElement("waiting_room", true);
        b.addElement("mute_on_join", true);
        b.addElement("allow_screen", true);
        b.addElement("allow_chat", true);
        b.addElement("allow_unmute", true);
        b.addElement("link_enabled", true);
        b.addElement("spotlight_id", true);
        b.addElement("invite_code", true);
        b.addElement("me", true);
        b.addElement("members", true);
        descriptor = b;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // lazyOf wraps values that are already computed, so getValue on slot 15 below just returns
        // that serializer.
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Conf.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        // Slots 0 to 14 are filled by hand in descriptor order. Slots 1, 12, 13 and 14 are
        // nullable, matching the elements that deserialize reads with
        // decodeNullableSerializableElement.
        Object[] result = new KSerializer<?>[16];
        KSerializer<String> str = StringSerializer.INSTANCE;
        KSerializer<Boolean> bool = BooleanSerializer.INSTANCE;
        result[0] = str;
        result[1] = BuiltinSerializersKt.getNullable(str);
        result[2] = str;
        result[3] = str;
        result[4] = str;
        result[5] = bool;
        result[6] = bool;
        result[7] = bool;
        result[8] = bool;
        result[9] = bool;
        result[10] = bool;
        result[11] = bool;
        result[12] = BuiltinSerializersKt.getNullable(str);
        result[13] = BuiltinSerializersKt.getNullable(str);
        // me uses the nullable ConfMe serializer, so an absent or null me leaves Conf with null
        // rather than a ConfMe built from its own fallbacks.
        result[14] = BuiltinSerializersKt.getNullable(ConfMeSerializer.INSTANCE);
        result[15] = (KSerializer)lazySerializers[15].getValue();
        return (KSerializer[]) result;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Sixteen elements need bits 0x1 through 0x8000, which fit in an int.
        int seen = 0;
        String id = null, groupId = null, title = null;
        String status = null, createdAt = null;
        boolean locked = false, waitingRoom = false, muteOnJoin = false;
        boolean allowScreen = false, allowChat = false, allowUnmute = false;
        boolean linkEnabled = false;
        String spotlightId = null, inviteCode = null;
        ConfMe me = null;
        // Raw List, holding whatever the slot-15 serializer returns. It stays null until element
        // 15 arrives.
        List members = null;

        CompositeDecoder in = decoder.beginStructure(descriptor);
        // Element serializers built lazily by Conf; index 15 is the members list.
        Lazy[] lazySerializers = java.util.Arrays.stream(((kotlinx.serialization.internal.GeneratedSerializer) Conf.Companion.serializer()).childSerializers()).map(LazyKt::lazyOf).toArray(Lazy[]::new);
        // Read elements until the decoder reports the end (-1), marking each one seen.
        boolean readQuery = true;
        while (readQuery) {
            int index = in.decodeElementIndex(descriptor);
            switch (index) {
                case -1: readQuery = false; break;
                case 0: id = in.decodeStringElement(descriptor, 0); seen |= 0x1; break;
                case 1: groupId = in.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, groupId); seen |= 0x2; break;
                case 2: title = in.decodeStringElement(descriptor, 2); seen |= 0x4; break;
                case 3: status = in.decodeStringElement(descriptor, 3); seen |= 0x8; break;
                case 4: createdAt = in.decodeStringElement(descriptor, 4); seen |= 0x10; break;
                case 5: locked = in.decodeBooleanElement(descriptor, 5); seen |= 0x20; break;
                case 6: waitingRoom = in.decodeBooleanElement(descriptor, 6); seen |= 0x40; break;
                case 7: muteOnJoin = in.decodeBooleanElement(descriptor, 7); seen |= 0x80; break;
                case 8: allowScreen = in.decodeBooleanElement(descriptor, 8); seen |= 0x100; break;
                case 9: allowChat = in.decodeBooleanElement(descriptor, 9); seen |= 0x200; break;
                case 10: allowUnmute = in.decodeBooleanElement(descriptor, 10); seen |= 0x400; break;
                case 11: linkEnabled = in.decodeBooleanElement(descriptor, 11); seen |= 0x800; break;
                case 12: spotlightId = in.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, spotlightId); seen |= 0x1000; break;
                case 13: inviteCode = in.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, inviteCode); seen |= 0x2000; break;
                case 14: me = in.decodeNullableSerializableElement(descriptor, 14, ConfMeSerializer.INSTANCE, me); seen |= 0x4000; break;
                // members goes through the non-nullable decodeSerializableElement with the slot-15
                // serializer, and any earlier members value is passed as the previous value.
                case 15: members = in.decodeSerializableElement(descriptor, 15, (KSerializer)lazySerializers[15].getValue(), members); seen |= 0x8000; break;
                default: throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the required check and before the fallbacks below.
        in.endStructure(descriptor);
        // id is required; absent elements take Conf's defaults, and members an empty list.
        if ((seen & 0x1) != 0x1) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 0x1, descriptor);
        // title and status take fixed fallback strings when bits 0x4 and 0x8 are clear. A title
        // that was sent is kept even if empty.
        if ((seen & 0x4) == 0) title = "Конференция";
        if ((seen & 0x8) == 0) status = "live";
        if ((seen & 0x10) == 0) createdAt = "";
        // Unlike the other flags, allowScreen, allowChat and allowUnmute become true when absent.
        // locked, waitingRoom, muteOnJoin and linkEnabled stay false.
        if ((seen & 0x100) == 0) allowScreen = true;
        if ((seen & 0x200) == 0) allowChat = true;
        if ((seen & 0x400) == 0) allowUnmute = true;
        // An absent members list becomes an empty list, so the constructor does not receive null
        // for members. Input with only id gives seen 0x1, so every fallback from 513 to 519
        // applies.
        if ((seen & 0x8000) == 0) members = kotlin.collections.CollectionsKt.emptyList();
        // Arguments follow descriptor order. groupId, spotlightId, inviteCode and me may still be
        // null here.
        return new Conf(id, groupId, title, status, createdAt, locked, waitingRoom,
                muteOnJoin, allowScreen, allowChat, allowUnmute, linkEnabled, spotlightId,
                inviteCode, me, members);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast rejects other types, and the null check rejects null before encoding.
        Conf self = (Conf) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor descriptor = ConfSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            WriteSelf.invoke(self, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
