package app.format;

import kotlin.jvm.functions.Function1;

/**
 * The byte-to-hex lambda of the SHA-256 checks: each byte becomes two lowercase hex digits. kind is
 * the merged lambda's slot (9 for the asset check, 10 for the bundle index); both format alike.
 */
public final class ByteHexFormatter implements Function1 {
    public final int kind;

    public ByteHexFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        return String.format("%02x", Byte.valueOf(((Byte) obj).byteValue()));
    }
}
