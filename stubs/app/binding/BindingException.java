// Stand-in for the VK push SDK's binding errors (AAR only): the base, also thrown when no host is left to bind.
package app.binding;

public class BindingException extends RuntimeException {
    public BindingException(String message, Throwable cause) {
        super(message, cause);
    }
}
