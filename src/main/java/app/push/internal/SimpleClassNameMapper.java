/*
 * Maps a runtime component to the simple name of its runtime class through one shared, stateless
 * instance. A null argument fails the not-null check, and subclasses report their own names.
 */
package app.push.internal;

import components.RuntimeComponent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimpleClassNameMapper extends Lambda implements Function1 {
    public static final SimpleClassNameMapper INSTANCE = new SimpleClassNameMapper(1);

    public SimpleClassNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        RuntimeComponent it = (RuntimeComponent) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getClass().getSimpleName();
    }
}
