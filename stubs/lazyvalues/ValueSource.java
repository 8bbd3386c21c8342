// Stand-in for a deferred value of the RuStore push SDK (AAR only).
package lazyvalues;

public interface ValueSource {
    Object get();
}
