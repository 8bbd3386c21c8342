package app.work;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionHelpers {
    /**
     * Elements that are already a Collection are added with one addAll call. Any other Iterable is
     * added one element at a time. A null elements argument throws.
     */
    public static void addAll(Iterable elements, AbstractCollection collection) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements instanceof Collection) {
            collection.addAll((Collection) elements);
            return;
        }
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            collection.add(it.next());
        }
    }

    /**
     * Removes and returns the element at index 0, so each call shrinks the list by one. An
     * empty list throws NoSuchElementException.
     */
    public static Object removeFirstItem(ArrayList list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(0);
    }
}
