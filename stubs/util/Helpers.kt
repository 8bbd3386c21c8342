// Stand-in for the VK push SDK's IPC helpers (AAR only): hands a kotlin.Result on to
// ViewUtilsBase.toAidlResult, which takes its unboxed form.
package util

import app.utils.ViewUtilsBase
import com.vk.push.core.base.AidlResult
import result.Results

object Helpers {
    fun toAidlResult(result: Result<Any?>): AidlResult<*> = ViewUtilsBase.toAidlResult(result.getOrElse { Results.failure(it) })
}
