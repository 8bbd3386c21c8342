// Stand-in for a bundled SDK's server error model (AAR only): code, message and status.
package api;

public final class ApiError {
    public final int code;
    public final String message;
    public final String status;

    public ApiError(int code, String message, String status) {
        this.code = code;
        this.message = message;
        this.status = status;
    }
}
