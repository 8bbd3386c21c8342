// Stand-in for the VK push SDK's route data (AAR only): a model a model cache can store.
package app.store;

public interface JsonSerializable extends ModelData {
}
