// Stand-in for kotlin.collections.builders.ListBuilder, whose length, read-only flag and shared empty
// instance the Kotlin stdlib keeps private: those three and its mutability check.
package builders;

public final class ListBuilder {
    public static final ListBuilder EMPTY = new ListBuilder(0);

    public int length;
    public boolean isReadOnly;

    public ListBuilder(int initialCapacity) {
    }

    /* A read-only builder can't change any more. */
    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
