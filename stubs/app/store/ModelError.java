// Stand-in for the VK push SDK's file data store error (AAR only): kind 0 a failed read, kind 1 a
// model that could not be turned into JSON.
package app.store;

public final class ModelError extends Exception {
    public final int kind;

    public ModelError(int kind, Throwable cause) {
        super(kind == 0 ? "Model could not be read" : "Model could not be written", cause);
        this.kind = kind;
    }
}
