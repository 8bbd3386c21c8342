// Stand-in for the OK tracer's ru.ok.tracer.lite.crash.report.TracerCrashReportLite (no jar served):
// its configuration.
package ru.ok.tracer.lite.crash.report;

public final class TracerCrashReportLite {
    public final Object configuration;

    public TracerCrashReportLite(Object configuration) {
        this.configuration = configuration;
    }
}
