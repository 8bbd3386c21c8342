// Stand-in for the VK push SDK's TransferredIpcDataException (AAR only).
package app.host;

public final class TransferredIpcDataException extends RuntimeException {
    public TransferredIpcDataException(String message) {
        super(message);
    }
}
