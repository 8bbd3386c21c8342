// Stand-in for com.google.android.datatransport.Priority (not served).
package priority;

public enum JobPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
