// Stand-in for the VK push SDK's default error consumer (AAR only): logs the error.
package oneshot

import android.util.Log

object DefaultHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e("PushSdk", "Unhandled error", error)
    }
}
