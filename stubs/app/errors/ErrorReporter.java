// Stand-in for the VK push SDK's error reporter (AAR only): records each error as an analytics event,
// or logs it when no event sink is given.
package app.errors;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.Event;
import analytics.EventSink;

public class ErrorReporter {
    public final EventSink sink;

    public ErrorReporter(EventSink sink) {
        this.sink = sink;
    }

    public void report(Throwable error, Enum<?> type) {
        if (sink == null) {
            Log.w("ErrorReporter", type.name(), error);
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("error_type", type.name());
        params.put("error_class", error.getClass().getSimpleName());
        sink.record(new Event("sdk_error", params));
    }
}
