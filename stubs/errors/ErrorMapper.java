// Stand-in for the VK push SDK's AidlResult error factory (AAR only): an IPC result that carries the
// exception.
package errors;

import com.vk.push.core.base.AidlResult;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static AidlResult fromException(Exception e) {
        return new AidlResult(null, e);
    }
}
