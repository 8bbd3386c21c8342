// Stand-in for kotlin.jvm.functions.Function2 (minified name x8.p_2): invoke is the minified f.
package x8;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object f(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
