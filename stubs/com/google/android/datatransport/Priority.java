// Stand-in for com.google.android.datatransport.Priority (served only as an AAR).
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
