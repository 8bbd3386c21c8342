// Stand-in for the RuStore push SDK's stored push token (AAR only): the value and its type.
package token;

public final class PushToken {
    public final String value;
    public final String type;

    public PushToken(String value, String type) {
        this.value = value;
        this.type = type;
    }
}
