// Stand-in for the RuStore push SDK's notification defaults (AAR only): icon, color and channel id
// read from the manifest metadata.
package pushconfig;

public final class PushConfig {
    public final Integer icon;
    public final Integer color;
    public final String channelId;

    public PushConfig(Integer icon, Integer color, String channelId) {
        this.icon = icon;
        this.color = color;
        this.channelId = channelId;
    }
}
