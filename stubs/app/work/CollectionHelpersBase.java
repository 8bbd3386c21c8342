// Stand-in for the kotlin.collections.CollectionsKt facade's parent classes under the readable name
// app.work.CollectionHelpersBase: nothing of it is called.
package app.work;

public abstract class CollectionHelpersBase {
}
