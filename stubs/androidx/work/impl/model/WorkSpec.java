// Stand-in for androidx.work.impl.model.WorkSpec (WorkManager is served only as an AAR): only passed
// along.
package androidx.work.impl.model;

public final class WorkSpec {
}
