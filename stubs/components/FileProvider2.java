// Stand-in for androidx.datastore's file producer (AAR only).
package components;

public interface FileProvider2 {
    Object get();
}
