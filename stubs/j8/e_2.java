// Stand-in for kotlin.Lazy (minified name j8.e_2): a value already made.
package j8;

public final class e_2 implements Lazy<Object> {
    private final Object value;

    public e_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
