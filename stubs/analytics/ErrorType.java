// Stand-in for the VK push SDK's migration error types (AAR only).
package analytics;

public enum ErrorType {
    FILE_DATA_STORE_MIGRATION_ERROR,
    FILE_MIGRATION_ERROR
}
