package w9;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import v9.a1_2;
import v9.d0;

/**
 * Descriptor that delegates to the map descriptor of string keys to JSON elements.
 */
public final class y_2 implements t9.e_2 {
    public static final y_2 b = new y_2();
    public static final String c;
    public final d0 a;

    static {
        // This is the serial name returned by b(). It names the kotlinx.serialization JsonObject
        // type, so this descriptor reports that name rather than the delegate's.
        c = "kotlinx.serialization.json.JsonObject";
    }

    public y_2() {
        a1_2 keySerializer = a1_2.a;
        n_2 valueSerializer = n_2.a;
        a1_2 keySerializerAgain = a1_2.a;
        n_2 valueSerializerAgain = n_2.a;
        this.a = new d0(a1_2.b, n_2.b);
    }

    @Override
    public final List getAnnotations() {
        this.a.getClass();
        return CollectionsKt.emptyList();
    }

    @Override
    public final List i(int index) {
        this.a.i(index);
        return CollectionsKt.emptyList();
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor j(int index) {
        return this.a.j(index);
    }

    @Override
    public final int a(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.a.a(name);
    }

    @Override
    public final String e(int index) {
        this.a.getClass();
        // Element names are just the index as text. For example, index 1 gives "1".
        return String.valueOf(index);
    }

    @Override
    public final int d() {
        this.a.getClass();
        // There are always two elements, the key and the value of the map.
        return 2;
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialKind c() {
        this.a.getClass();
        return t9.h.g;
    }

    @Override
    public final String b() {
        return c;
    }

    @Override
    public final boolean k(int index) {
        this.a.k(index);
        return false;
    }

    @Override
    public final boolean f() {
        this.a.getClass();
        return false;
    }

    @Override
    public final boolean h() {
        this.a.getClass();
        return false;
    }
}
