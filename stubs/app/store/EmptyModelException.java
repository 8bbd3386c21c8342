// Stand-in for the VK push SDK's empty file data store error (AAR only).
package app.store;

public final class EmptyModelException extends Exception {
    public EmptyModelException() {
        super("Model file is empty");
    }
}
