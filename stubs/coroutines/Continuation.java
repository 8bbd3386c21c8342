// Stand-in for kotlin.coroutines.Continuation under the readable name coroutines.Continuation: only a
// parameter type.
package coroutines;

public interface Continuation {
}
