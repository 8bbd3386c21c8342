// Stand-in for the javax.inject-style Provider of the bundled transport scheduler's config (not
// served): get makes the value.
package provider;

public interface ProviderHolder {
    Object get();
}
