// Stand-in for the VK push SDK's BindingFailedException (AAR only).
package app.binding;

public final class BindingFailedException extends BindingException {
    public BindingFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
