// Stand-in for the VK push SDK's ComponentCreationException (AAR only).
package app.binding;

public final class ComponentCreationException extends BindingException {
    public ComponentCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
