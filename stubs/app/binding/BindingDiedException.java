// Stand-in for the VK push SDK's BindingDiedException (AAR only): the bound service went away.
package app.binding;

public final class BindingDiedException extends RuntimeException {
    public BindingDiedException(String message) {
        super(message);
    }
}
