// Stand-in for the VK push SDK's HostIsNotMasterException (AAR only).
package app.host;

public final class HostIsNotMasterException extends RuntimeException {
    public HostIsNotMasterException(String message) {
        super(message);
    }
}
