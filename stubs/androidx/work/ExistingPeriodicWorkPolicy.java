// Stand-in for androidx.work.ExistingPeriodicWorkPolicy (WorkManager is served only as an AAR).
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP
}
