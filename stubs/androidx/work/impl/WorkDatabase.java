// Stand-in for androidx.work.impl.WorkDatabase (WorkManager is served only as an AAR): o, under its
// minified name, runs a body as one transaction.
package androidx.work.impl;

public class WorkDatabase {
    public void o(Runnable body) {
        synchronized (this) {
            body.run();
        }
    }
}
