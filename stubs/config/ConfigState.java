// Stand-in for a bundled SDK's config state (AAR only): only a return type.
package config;

public class ConfigState {
}
