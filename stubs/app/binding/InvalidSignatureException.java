// Stand-in for the VK push SDK's InvalidSignatureException (AAR only).
package app.binding;

public final class InvalidSignatureException extends BindingException {
    public InvalidSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
