// Stand-in for the RuStore push SDK's settings data (AAR only): a model a model cache can store.
package app.store;

public interface JsonData extends ModelData {
}
