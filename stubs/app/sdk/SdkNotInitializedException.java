// Stand-in for the VK push SDK's SdkNotInitializedException (AAR only).
package app.sdk;

public final class SdkNotInitializedException extends RuntimeException {
    public SdkNotInitializedException(String message) {
        super(message);
    }
}
