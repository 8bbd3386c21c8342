// Stand-in for the VK push SDK's module manifest (AAR only): the type only.
package app.manifest;

public interface ModuleManifest {
}
