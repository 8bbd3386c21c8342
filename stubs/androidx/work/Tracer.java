// Stand-in for androidx.work.Tracer (WorkManager is served only as an AAR): a tracer that records
// nothing (no system tracing here).
package androidx.work;

public final class Tracer {
    public final int kind;

    public Tracer(int kind) {
        this.kind = kind;
    }
}
