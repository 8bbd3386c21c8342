// Stand-in for the RuStore push SDK's config module (AAR only): the module instance, null until set up.
package di;

public final class ConfigModule {
    public static volatile Object instance;

    private ConfigModule() {
    }
}
