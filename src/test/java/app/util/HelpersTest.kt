/*
 * Pins small static helpers to exact outputs for fixed inputs, covering encoders, parsers,
 * validators and a few Android-facing utilities. Each test calls a helper directly and shares no
 * state with the others. The Robolectric runner supplies a bare Application for the tests that
 * need a context, a cursor or a theme.
 */
package app.util

import android.app.Application
import android.database.MatrixCursor
import android.view.ContextThemeWrapper
import androidx.datastore.preferences.protobuf.ByteString
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.push.CompatHolder
import app.runtime.MultiFactory
import app.theme.ElevationOverlayConfig
import app.utils.ViewUtilsBase
import app.work.CollectionHelpers
import app.work.DispatchCallable
import okhttp3.Protocol
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpersTest {

    @Test
    fun encodeTrieWritesScanThenSelectNode() {
        val trie = Buffer()
        // Two keys that share the prefix 'a', mapped to the values 0 and 1 given in the last list.
        CommonUtils.encodeTrie(0L, trie, 0, arrayListOf("ab".encodeUtf8(), "ac".encodeUtf8()), 0, 2, arrayListOf(0, 1))
        // Reads the buffer back as big-endian ints until it is exhausted.
        val ints = generateSequence { if (trie.exhausted()) null else trie.readInt() }.toList()
        // Scan node over 'a' pointing at int 4, then a select node over 'b' and 'c' holding the values.
        assertEquals(listOf(-1, -1, 'a'.code, -4, 2, -1, 'b'.code, 'c'.code, 0, 1), ints)
    }

    @Test
    fun escapeBytesEscapesQuotesControlsAndHighBytes() {
        val bytes = byteArrayOf('"'.code.toByte(), '\''.code.toByte(), '\\'.code.toByte(), 7, 10, 0, 0xFF.toByte(), 'A'.code.toByte())
        // Quote, apostrophe and backslash get a leading backslash. Bytes 7 and 10 become \a and
        // \n, bytes 0 and 0xFF become three-digit octal, and the printable A stays as it is.
        assertEquals("\\\"\\'\\\\\\a\\n\\000\\377A", CommonUtils.escapeBytes(ByteString.copyFrom(bytes)))
    }

    @Test
    fun staticAssetPathsAndUrls() {
        // An accepted path maps to a MIME type by its extension. A css name must look like the hex
        // name here, because app.css is refused.
        assertEquals("application/javascript", CommonUtils.resolveStaticAsset("/_next/static/chunks/abcdefghij_-1.js"))
        assertEquals("text/css", CommonUtils.resolveStaticAsset("/_next/static/css/0123abcd.css"))
        assertNull(CommonUtils.resolveStaticAsset("/_next/static/css/app.css"))
        // A path that climbs out with .. is refused, and so is an unknown extension such as .exe.
        assertNull(CommonUtils.resolveStaticAsset("/_next/static/chunks/../0123abcd.js"))
        assertNull(CommonUtils.resolveStaticAsset("/_next/static/css/0123abcd.exe"))
        val good = "https://www.site.example/_next/static/chunks/abcdefghij_-1.js"
        // Only the exact form passes. A query string, an explicit port or plain http each make the
        // URL fail, as does a path that resolveStaticAsset rejects.
        assertTrue(CommonUtils.isTrustedAssetUrl(good))
        assertFalse(CommonUtils.isTrustedAssetUrl("$good?v=1"))
        assertFalse(CommonUtils.isTrustedAssetUrl(good.replace(".example/", ".example:443/")))
        assertFalse(CommonUtils.isTrustedAssetUrl(good.replace("https:", "http:")))
        assertFalse(CommonUtils.isTrustedAssetUrl("https://www.site.example/_next/static/css/app.css"))
    }

    @Test
    fun parseProtocolAndApiError() {
        // Each lowercase protocol name maps to its okhttp Protocol.
        mapOf(
            "http/1.0" to Protocol.HTTP_1_0, "http/1.1" to Protocol.HTTP_1_1, "h2" to Protocol.HTTP_2,
            "h2_prior_knowledge" to Protocol.H2_PRIOR_KNOWLEDGE, "spdy/3.1" to Protocol.SPDY_3, "quic" to Protocol.QUIC,
        ).forEach { (name, protocol) -> assertEquals(protocol, ViewUtilsBase.parseProtocol(name)) }
        // Matching is case-sensitive, so the uppercase name is unknown and throws IOException.
        assertThrows(IOException::class.java) { ViewUtilsBase.parseProtocol("HTTP/1.1") }

        val error = ViewUtilsBase.parseApiError("""{"error":{"code":404,"message":"gone","status":"NOT_FOUND"}}""")
        assertEquals(listOf<Any>(404, "gone", "NOT_FOUND"), listOf(error.code, error.message, error.status))
        // A missing status becomes an empty string, while a missing message throws JSONException.
        assertEquals("", ViewUtilsBase.parseApiError("""{"error":{"code":1,"message":"m"}}""").status)
        assertThrows(JSONException::class.java) { ViewUtilsBase.parseApiError("""{"error":{"code":1}}""") }
    }

    @Test
    fun checkRadixAcceptsTwoToThirtySix() {
        ViewUtilsBase.checkRadix(2)
        ViewUtilsBase.checkRadix(36)
        // Both ends of 2..36 pass. 1 and 37 throw, and the message names the value and the range.
        assertThrows(IllegalArgumentException::class.java) { ViewUtilsBase.checkRadix(1) }
        val e = assertThrows(IllegalArgumentException::class.java) { ViewUtilsBase.checkRadix(37) }
        assertEquals("radix 37 was not in valid range 2..36", e.message)
    }

    @Test
    fun publicSuffixLookupFindsWholeRulesOnly() {
        // A newline-separated list of rules. The labels of a name are passed as separate byte
        // arrays.
        val list = "co.uk\ncom\nuk\n".toByteArray()
        fun rule(vararg labels: String) = MultiFactory.findLabelRule(list, labels.map { it.toByteArray() }.toTypedArray(), 0)
        assertEquals("co.uk", rule("co", "uk"))
        assertEquals("com", rule("com"))
        assertEquals("uk", rule("uk"))
        // co alone matches only the start of the co.uk line, and org is not listed, so both give
        // null.
        assertNull(rule("co"))
        assertNull(rule("org"))
    }

    @Test
    fun columnIndexFallsBackToBacktickedName() {
        // The second column's name carries backticks.
        val cursor = MatrixCursor(arrayOf("id", "`name`"))
        assertEquals(0, CommonUtils.getColumnIndexOrThrow(cursor, "id"))
        // Looking up name without backticks falls back to `name` and finds index 1.
        assertEquals(1, CommonUtils.getColumnIndexOrThrow(cursor, "name"))
        val e = assertThrows(IllegalArgumentException::class.java) { CommonUtils.getColumnIndexOrThrow(cursor, "age") }
        // The error lists every column exactly as the cursor names it.
        assertEquals("column 'age' does not exist. Available columns: id, `name`", e.message)
    }

    @Test
    fun enqueueRejectsContinuationWithCycle() {
        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManagerImpl(context, WorkDatabase(), Configuration.Builder().build(), emptyList<Any>())
        val parent = WorkContinuationImpl(workManager, listOf("a"), emptyList())
        // This continuation names work a and has a parent that also names a, which the dispatcher
        // rejects as a cycle.
        val cyclic = WorkContinuationImpl(workManager, listOf("a"), listOf(parent))
        val e = assertThrows(IllegalStateException::class.java) { DispatchCallable(4, cyclic).invoke() }
        assertTrue(e.message!!.startsWith("WorkContinuation has cycles"))
        // The rejected continuation is left unmarked as enqueued.
        assertFalse(cyclic.isEnqueued)

        // A child with different work b over the same parent passes the check. Dispatching it
        // enqueues the parent and records a schedule request for a.
        DispatchCallable(4, WorkContinuationImpl(workManager, listOf("b"), listOf(parent))).invoke()
        assertTrue(parent.isEnqueued)
        assertTrue(workManager.workDatabase.scheduleRequestedAt.containsKey("a"))
    }

    @Test
    fun elevationOverlayConfigReadsTheTheme() {
        val context = RuntimeEnvironment.getApplication()
        // A platform theme without the overlay attributes gives a disabled overlay and a surface
        // colour of 0.
        val plain = ElevationOverlayConfig(ContextThemeWrapper(context, android.R.style.Theme_Material_NoActionBar))
        assertFalse(plain.elevationOverlayEnabled)
        assertEquals(0, plain.surfaceColor)

        // The theme the manifest gives the application.
        val themed = ElevationOverlayConfig(ContextThemeWrapper(context, context.applicationInfo.theme))
        assertTrue(themed.elevationOverlayEnabled)
        // The colours come back as ARGB ints from the application's theme.
        assertEquals(0xFFFFFFFF.toInt(), themed.elevationOverlayColor)
        assertEquals(0xFF9B5CFF.toInt(), themed.elevationOverlayAccentColor)
        assertEquals(0xFF0B0A0F.toInt(), themed.surfaceColor)
    }

    @Test
    fun removeFirstItemTakesTheHead() {
        val list = arrayListOf<Any>("a", "b", "c")
        // The removed head is returned, and the rest move up one place.
        assertEquals("a", CollectionHelpers.removeFirstItem(list))
        assertEquals(listOf("b", "c"), list)
    }

    @Test
    fun countRowsCountsAPartlyFilledLastRow() {
        // Rounds up: 5 items at 2 per row need 3 rows, while 4 items fill exactly 2.
        assertEquals(3, CompatHolder.countRows(5, 2))
        assertEquals(2, CompatHolder.countRows(4, 2))
    }

    @Test
    fun unknownFeatureNameThrows() {
        // A name unknown to the feature lookup throws a RuntimeException that names it.
        val e = assertThrows(RuntimeException::class.java) { ViewUtilsBase.isFeatureEnabled("NO_SUCH_FEATURE") }
        assertEquals("Unknown feature NO_SUCH_FEATURE", e.message)
    }
}
