// Stand-in for javax.inject.Provider as a bundled SDK uses it (not served).
package supply;

public interface Provider2 {
    Object get();
}
