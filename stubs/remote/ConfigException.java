// Stand-in for a bundled SDK's remote config parse error (AAR only).
package remote;

public class ConfigException extends Exception {
    public ConfigException(Throwable cause) {
        super(cause);
    }
}
