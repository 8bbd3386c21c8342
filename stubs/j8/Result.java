// Stand-in for a boxed kotlin.Result under the name j8.Result: holds the value. Java cannot call
// Result's box-impl, so the box is this holder.
package j8;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
