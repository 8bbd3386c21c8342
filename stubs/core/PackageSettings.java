// Stand-in for the RuStore push SDK's package settings (AAR only): the type only.
package core;

public final class PackageSettings {
}
