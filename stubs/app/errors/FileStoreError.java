// Stand-in for the VK push SDK's file data store error types (AAR only).
package app.errors;

public enum FileStoreError {
    FILE_DATA_STORE_READ_ERROR,
    FILE_DATA_STORE_WRITE_ERROR,
    FILE_DATA_STORE_PARSE_ERROR
}
