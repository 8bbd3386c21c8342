// Stand-in for a boxed kotlin.Result under the readable name result.BoxedResult: holds the value, or
// the failure that ResultKt.createFailure made. Java cannot call Result's box-impl, so the box is this
// holder.
package result;

public final class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }
}
