// Stand-in for kotlin.collections.AbstractCollection under the readable name app.work.BaseCollection.
package app.work;

public abstract class BaseCollection extends kotlin.collections.AbstractCollection {
}
