// Stand-in for androidx.work.impl.model.WorkSpec (WorkManager is served only as an AAR): its id.
package androidx.work.impl.model;

public final class WorkSpec {
    public final String id;

    public WorkSpec(String id) {
        this.id = id;
    }
}
