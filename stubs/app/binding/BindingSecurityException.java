// Stand-in for the VK push SDK's BindingSecurityException (AAR only).
package app.binding;

public final class BindingSecurityException extends BindingException {
    public BindingSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
