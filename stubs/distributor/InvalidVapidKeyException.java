// Stand-in for the UnifiedPush connector's exception for a stored VAPID key that is not valid (AAR only).
package distributor;

public final class InvalidVapidKeyException extends Exception {
}
