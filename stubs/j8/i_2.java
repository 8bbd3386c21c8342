// Stand-in for a boxed kotlin.Result (minified name j8.i_2): holds the value, or the failure that
// ResultKt.createFailure made. Java cannot call Result's box-impl, so the box is this holder.
package j8;

public final class i_2 {
    public final Object a;

    public i_2(Object value) {
        this.a = value;
    }
}
