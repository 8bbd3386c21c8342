// Stand-in for kotlin.collections.builders.ListBuilder under the readable name builders.Counter: its
// element count, its read-only flag and the shared empty instance.
package builders;

public final class Counter {
    public static final Counter EMPTY = new Counter(0);

    public int count;
    public boolean completed;

    public Counter(int initialCapacity) {
    }

    /* A completed (read-only) builder can't change any more. */
    public void flush() {
        if (completed) {
            throw new UnsupportedOperationException();
        }
    }
}
