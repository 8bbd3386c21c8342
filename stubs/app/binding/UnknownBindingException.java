// Stand-in for the VK push SDK's UnknownBindingException (AAR only).
package app.binding;

public final class UnknownBindingException extends BindingException {
    public UnknownBindingException(String message, Throwable cause) {
        super(message, cause);
    }
}
