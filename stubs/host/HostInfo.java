// Stand-in for the OK tracer's host description (no jar served): the type only.
package host;

public final class HostInfo {
}
