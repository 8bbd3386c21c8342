/*
 * Fixed set of named log levels kept as static constants, each identified by its name string.
 */
package tracer.internal;

public final class LogLevel {

    public static final LogLevel FATAL = new LogLevel("FATAL");
    public static final LogLevel ERROR = new LogLevel("ERROR");
    public static final LogLevel WARNING = new LogLevel("WARNING");
    public static final LogLevel NOTICE = new LogLevel("NOTICE");
    public static final LogLevel INFO = new LogLevel("INFO");

    public final String name;

    public LogLevel(String name) {
        this.name = name;
    }

    @Override
    public final int hashCode() {
        // The hash follows the name, so levels built with the same name share a hash.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // Returns the bare name, so LogLevel.WARNING prints as WARNING.
        return this.name;
    }
}
