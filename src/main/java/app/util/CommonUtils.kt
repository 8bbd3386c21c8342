/*
 * Groups independent helpers in one object: an app version lookup, a recursive encoder that packs
 * sorted byte strings into an int trie, escaping of bytes as text, a cursor column lookup,
 * reflection helpers, checks for static asset paths and URLs, creation of a preferences DataStore
 * delegate, a guarded coroutine resume, and writers that fill a string-keyed map for reporting.
 * The only shared state is cachedServices, which verifySingleManifest fills lazily.
 * isTrustedAssetUrl calls resolveStaticAsset for its path check. reportResult calls
 * putErrorMessage. encodeTrie calls itself once for each child node. The other methods take
 * everything they need as arguments.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.lifecycle.MutableLiveData
import androidx.work.Tracer
import app.binding.BindingDiedException
import app.binding.BindingException
import app.binding.BindingFailedException
import app.binding.BindingSecurityException
import app.binding.ComponentCreationException
import app.binding.InvalidSignatureException
import app.binding.UnknownBindingException
import app.core.AppContext
import app.host.HostIsNotMasterException
import app.host.TransferredIpcDataException
import app.manifest.ModuleManifest
import app.sdk.SdkNotInitializedException
import app.tracing.TracedTask
import app.web.AssetCache
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import log.LogHelper
import okio.Buffer
import okio.ByteString
import java.io.IOException
import java.net.URI
import java.util.ServiceConfigurationError
import java.util.concurrent.Executor
import java.util.regex.Pattern
import kotlin.coroutines.resume

object CommonUtils {

    /**
     * verifySingleManifest fills this once and reuses it afterwards. Volatile makes a written list
     * visible to other threads, but there is no lock, so two threads can both build and store it.
     */
    @JvmField
    @Volatile
    var cachedServices: List<ModuleManifest>? = null

    fun getAppVersion(packageName: String): String? {
        // With no context, the result is "" rather than null; null can still come back when the
        // package's versionName is null.
        val context = AppContext.context ?: return ""
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            LogHelper.log("f", "getVersion NameNotFoundException : ${e.message}")
            ""
        } catch (e: Exception) {
            LogHelper.log("f", "getVersion: ${e.message}")
            ""
        } catch (e: Throwable) {
            LogHelper.log("f", "throwable")
            ""
        }
    }

    // Writes the byte strings in [fromIndex, toIndex) as a trie of ints; child nodes follow in the same buffer.
    fun encodeTrie(offset: Long, indexFile: Buffer, index: Int, bytesArray: ArrayList<ByteString>, fromIndex: Int, toIndex: Int, valuesArray: ArrayList<Int>) {
        // Entries must share their first index bytes. Equal bytes at a position are found by
        // comparing neighbours, so the range must be sorted for them to sit together.
        require(fromIndex < toIndex)
        for (i in fromIndex until toIndex) {
            require(bytesArray[i].size >= index)
        }

        var byteIndex = index
        var start = fromIndex

        var sharedNode = bytesArray[start]
        val limitNode = bytesArray[toIndex - 1]

        var valueIndex = -1
        // An entry that ends exactly here becomes this node's value, and the node is built from
        // the entries after it; otherwise valueIndex stays -1.
        if (byteIndex == sharedNode.size) {
            valueIndex = valuesArray[start]
            start++
            sharedNode = bytesArray[start]
        }

        val byteNode = sharedNode[byteIndex]
        val limitByte = limitNode[byteIndex]

        // If the first and last entries differ at this byte, the node selects among several bytes.
        // Otherwise all entries share it, and a scan node covers the whole common run.
        if (byteNode != limitByte) {
            var rangeCount = 1
            for (i in start + 1 until toIndex) {
                if (bytesArray[i - 1][byteIndex] != bytesArray[i][byteIndex]) {
                    rangeCount++
                }
            }

            // Offsets count ints, not bytes. Children start after this node's two header ints plus
            // one byte int and one reference int per range.
            var childrenOffset = offset + (indexFile.size / 4L) + 2 + (rangeCount * 2L)

            // A positive first int marks a select node with that many ranges; scan nodes store a
            // negative count.
            indexFile.writeInt(rangeCount)
            indexFile.writeInt(valueIndex)

            for (i in start until toIndex) {
                val byteValue = bytesArray[i][byteIndex]
                if (i == start || byteValue != bytesArray[i - 1][byteIndex]) {
                    indexFile.writeInt(byteValue.toInt() and 0xFF)
                }
            }

            val childNodes = Buffer()
            var rangeStart = start
            while (rangeStart < toIndex) {
                val byteAt = bytesArray[rangeStart][byteIndex]
                var rangeEnd = toIndex
                for (i in rangeStart + 1 until toIndex) {
                    if (byteAt != bytesArray[i][byteIndex]) {
                        rangeEnd = i
                        break
                    }
                }

                // A range holding one entry that ends on this byte stores its value directly.
                // Otherwise it gets a child node, referenced by its negated int offset.
                if (rangeStart + 1 == rangeEnd && byteIndex + 1 == bytesArray[rangeStart].size) {
                    indexFile.writeInt(valuesArray[rangeStart])
                } else {
                    // Children of earlier ranges are already in childNodes, so their size moves
                    // this child's offset forward.
                    indexFile.writeInt(((childNodes.size / 4L) + childrenOffset).toInt() * -1)
                    encodeTrie(childrenOffset, childNodes, byteIndex + 1, bytesArray, rangeStart, rangeEnd, valuesArray)
                }
                rangeStart = rangeEnd
            }

            // Children are written after all of this node's references, which is the layout the
            // offsets above assume.
            indexFile.writeAll(childNodes)
        } else {
            // Counts how many bytes from byteIndex the first and last entries share. For "ab" and
            // "ac" at index 0 this is 1, because 'b' differs from 'c'.
            var scanByteCount = 0
            for (i in byteIndex until kotlin.math.min(sharedNode.size, limitNode.size)) {
                if (bytesArray[start][i] != bytesArray[toIndex - 1][i]) break
                scanByteCount++
            }

            // Here the header has two ints, scanByteCount byte ints and a single reference. For
            // "ab","ac" from offset 0 that gives 4, so the node is -1, -1, 97, -4. Its child is a
            // select node 2, -1, 98, 99 followed by the two values.
            var childrenOffset = offset + (indexFile.size / 4L) + 2 + scanByteCount + 1L

            indexFile.writeInt(-scanByteCount)
            indexFile.writeInt(valueIndex)

            for (i in byteIndex until byteIndex + scanByteCount) {
                indexFile.writeInt(bytesArray[start][i].toInt() and 0xFF)
            }

            if (start + 1 == toIndex) {
                // A lone entry left after the scan must end exactly where the scanned bytes end.
                if (byteIndex + scanByteCount != bytesArray[start].size) throw IllegalStateException("Check failed.")
                indexFile.writeInt(valuesArray[start])
            } else {
                val childNodes = Buffer()
                indexFile.writeInt(((childNodes.size / 4L) + childrenOffset).toInt() * -1)
                encodeTrie(childrenOffset, childNodes, byteIndex + scanByteCount, bytesArray, start, toIndex, valuesArray)
                indexFile.writeAll(childNodes)
            }
        }
    }

    /**
     * An inclusive range is enforced, e.g. (15, 0, 10) gives 10 and (-3, 0, 10) gives 0.
     */
    fun clampLong(value: Long, min: Long, max: Long): Long = when {
        min > max -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        value < min -> min
        value > max -> max
        else -> value
    }

    fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.ByteString): String {
        // The byte count is only a starting capacity; escapes make the text longer.
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            val byte = bytes.byteAt(i).toInt() and 0xff
            when (byte) {
                '\\'.code -> builder.append("\\\\")
                '\''.code -> builder.append("\\'")
                '\"'.code -> builder.append("\\\"")
                // Control bytes with a C-style short form use it; quotes and backslashes are
                // escaped above.
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> if (byte >= 0x20 && byte <= 0x7e) {
                    // Only printable ASCII is copied as it is.
                    builder.append(byte.toChar())
                } else {
                    // Octal escape of the byte
                    builder.append('\\')
                    // Three octal digits, taken from bits 6-7, 3-5 and 0-2. For example 0 becomes
                    // \000 and 0xFF becomes \377.
                    builder.append('0' + (byte.ushr(6) and 3))
                    builder.append('0' + (byte.ushr(3) and 7))
                    builder.append('0' + (byte and 7))
                }
            }
        }
        return builder.toString()
    }

    fun verifySingleManifest(s: String) {
        var installedManifests = cachedServices
        if (installedManifests == null) {
            installedManifests = buildList {
                // The provider lookup resolves to an empty array of manifests
                val iterator = try {
                    arrayOf<ModuleManifest>().asList().iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                while (iterator.hasNext()) {
                    add(iterator.next())
                }
            }
            cachedServices = installedManifests
        }

        // Fails when more than one manifest was found, listing their class names.
        check(installedManifests.size <= 1) { "More then one manifest found: ${installedManifests.joinToString(transform = { it.javaClass.name })}" }

        installedManifests.firstOrNull()?.let { manifest ->
            manifest.javaClass
            throw ClassCastException()
        }
    }

    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        // Tries the plain name first, then the name wrapped in backquotes.
        var index = cursor.getColumnIndex(name)
        if (index < 0) {
            val altName = "`$name`"
            index = cursor.getColumnIndex(altName)
        }
        if (index < 0) {
            index = -1
        }
        if (index >= 0) {
            return index
        }
        var availableColumns: String
        try {
            // The column list only serves the error message, so a failure while reading it is
            // logged and replaced by "unknown".
            availableColumns = cursor.columnNames.joinToString(prefix = "", postfix = "")
        } catch (e: Exception) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            availableColumns = "unknown"
        }
        throw IllegalArgumentException("column '$name' does not exist. " +
                "Available columns: $availableColumns")
    }

    @JvmStatic
    fun getJavaClass(kClass: kotlin.reflect.KClass<*>): Class<*> {
        // Only works for KClass instances that implement ClassBasedDeclarationContainer; any other
        // implementation fails the cast.
        return (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
    }

    fun toBoxedClass(kClass: kotlin.reflect.KClass<*>): Class<*> {
        val javaClass = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
        // Primitive classes map to their wrapper classes, so int becomes Integer and void becomes
        // Void. Non-primitive classes are returned unchanged.
        if (javaClass.isPrimitive) {
            when (javaClass.name) {
                "int" -> return Integer::class.java
                "long" -> return java.lang.Long::class.java
                "short" -> return java.lang.Short::class.java
                "byte" -> return java.lang.Byte::class.java
                "double" -> return java.lang.Double::class.java
                "float" -> return java.lang.Float::class.java
                "char" -> return Character::class.java
                "boolean" -> return java.lang.Boolean::class.java
                "void" -> return Void::class.java
            }
        }
        return javaClass
    }

    fun traceTask(tracer: Tracer, label: String, executor: Executor, block: () -> Unit): Tracer {
        // Each call gets a fresh state holder starting at 0. The returned Tracer is new, not the
        // one passed in.
        val operationState = MutableLiveData(0)
        TracedTask.submit(TracedTask(executor, tracer, label, block, operationState))
        return Tracer(0)
    }

    @JvmStatic
    fun resolveStaticAsset(path: String): String? {
        // matches() requires the whole path to fit, so a prefix match is not enough.
        val pattern = Pattern.compile("/_next/static/[A-Za-z0-9_@.+/-]+")
        val matcher = pattern.matcher(path)
        if (matcher.matches()) {
            // Paths such as "/_next/static//a.js" or "/_next/static/../x.js" are rejected because
            // of an empty or dot segment.
            val segments = path.split('/').drop(1)
            for (segment in segments) {
                if (segment.isEmpty() || segment == "." || segment == "..") {
                    return null
                }
            }
            // The extension is the text after the last dot of the last segment. A segment with no
            // dot is used whole as the key.
            val extension = path.substringAfterLast('/').substringAfterLast('.')
            val mimeType = AssetCache.mimeTypes[extension]
            if (mimeType != null) {
                val segmentWithExtension = path.substringAfterLast('/')
                // A name counts as hashed when it is a 13-character chunk file (js or css), or an
                // image or font under media with a 13-character part before its extension.
                val chunkPattern = Pattern.compile("/_next/static/chunks/(?:turbopack-)?[a-zA-Z0-9_-]{13}\\.(?:js|css)")
                val hasMatchingSegment = chunkPattern.matcher(path).matches()

                var hasMediaHash = false
                if (mimeType.startsWith("image/") || mimeType.startsWith("font/")) {
                    val mediaPattern = Pattern.compile("/_next/static/media/[A-Za-z0-9_@.+-]+\\.[a-zA-Z0-9_-]{13}\\.[a-z0-9]+")
                    hasMediaHash = mediaPattern.matcher(path).matches()
                }

                if (!hasMatchingSegment && !hasMediaHash) {
                    // Failing both patterns, the file name still passes if it holds a run of at
                    // least 8 hex digits. For example "app.1a2b3c4d.css" passes, provided the mime
                    // map has "css".
                    val hashMatcherHex = Pattern.compile("[a-fA-F0-9]{8,}").matcher(segmentWithExtension)
                    if (!hashMatcherHex.find()) {
                        return null
                    }
                }
                return mimeType
            }
        }
        return null
    }

    fun isUnsafeMethod(method: String): Boolean {
        // The comparison is case-sensitive, so "get" counts as unsafe.
        return method != "GET" && method != "HEAD"
    }

    fun newNamedResource(
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler,
        produceMigrations: (Context) -> List<Any>,
        flags: Int
    ): PreferenceDataStoreSingletonDelegate {
        // Bit 4 of flags selects no migrations in place of the given ones.
        val migrations = if (flags and 4 != 0) ({ _: Context -> emptyList<Any>() }) else produceMigrations
        // SupervisorJob keeps one failing child from cancelling the whole scope; the work runs on
        // the IO dispatcher.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        return PreferenceDataStoreSingletonDelegate(name, corruptionHandler, migrations, scope)
    }

    @Synchronized
    fun offerIfOpen(continuation: CancellableContinuation<Any?>, value: Any?) {
        // Synchronized makes the check and the resume one step for callers of this method, so a
        // second call sees the continuation no longer active and does nothing.
        if (continuation.isActive) continuation.resume(value)
    }

    @JvmStatic
    fun isTrustedAssetUrl(url: String): Boolean {
        return runCatching {
            // A URL that cannot be parsed throws inside runCatching and yields false.
            val uri = URI(url)
            val expectedUri = URI("https://www.site.example")
            // Besides https, the authority must equal the fixed host's exactly, with no explicit
            // port, user info, query or fragment. The path must also pass resolveStaticAsset.
            uri.scheme == "https"
                    && uri.rawAuthority == expectedUri.rawAuthority
                    && uri.port == -1
                    && uri.rawUserInfo == null
                    && uri.rawQuery == null
                    && uri.rawFragment == null
                    && resolveStaticAsset(uri.rawPath ?: "") != null
        }.getOrDefault(false)
    }

    fun putListField(map: MutableMap<String, Any>, key: String, value: ArrayList<String>) {
        // For example, ["a", "b"] is stored as "[a, b]".
        map[key] = value.joinToString(prefix = "[", postfix = "]")
    }

    fun putClientPackageName(packageName: String?, map: MutableMap<String, Any>) {
        // Null or blank names leave the map unchanged.
        if (!packageName.isNullOrBlank()) {
            map["client_package_name"] = packageName
        }
    }

    fun putErrorMessage(map: MutableMap<String, Any>, key: String, error: Throwable) {
        error.message?.let {
            // Only the first 20 characters are kept; a null message adds no entry.
            map[key] = it.take(20)
        }
    }

    fun putMasterPackageName(packageName: String, map: MutableMap<String, Any>) {
        if (packageName.isNotBlank()) {
            map["master_package_name"] = packageName
        }
    }

    fun putPushToken(token: String?, map: MutableMap<String, Any>) {
        // A missing token is still written, as "".
        map["push_token"] = token ?: ""
    }

    fun reportResult(
        params: MutableMap<String, Any>,
        result: Result<Any?>,
        onSuccess: (MutableMap<String, Any>, Any?) -> Unit,
        onError: (MutableMap<String, Any>, Throwable) -> Unit
    ) {
        // "result" is always set. The success callback gets the value, which may be null.
        val isSuccessful = result.isSuccess
        params["result"] = if (isSuccessful) "success" else "failure"
        if (isSuccessful) {
            onSuccess(params, result.getOrNull())
        }
        result.exceptionOrNull()?.let { error ->
            params["reason"] = when (error) {
                is TimeoutCancellationException -> "timeout_error"
                is HostIsNotMasterException -> "host_is_not_master"
                is SdkNotInitializedException -> "sdk_is_not_initialized"
                is TransferredIpcDataException -> "transferred_ipc_data"
                is BindingException -> {
                    // Within BindingException, any subtype not listed falls to "no_hosts_to_bind".
                    // The first matching branch wins, so order decides the reason for types that
                    // match more than one.
                    when (error) {
                        is BindingFailedException -> "binding_failed"
                        is InvalidSignatureException -> "invalid_signature"
                        is ComponentCreationException -> "component_creation_failed"
                        is BindingSecurityException -> "security_exception"
                        is UnknownBindingException -> "unknown_binding_exception ${error.javaClass.simpleName.take(20)}"
                        else -> "no_hosts_to_bind"
                    }
                }
                is BindingDiedException -> "binding_died"
                is IllegalStateException -> "illegal_state"
                is IllegalArgumentException -> "illegal_argument"
                is SQLiteException -> "sqlite_error"
                is IOException -> "io_error"
                else -> "unknown_exception ${error.javaClass.simpleName.take(20)}"
            }
            // The message goes under "error_message" before onError sees the map, and only on
            // failure.
            putErrorMessage(params, "error_message", error)
            onError(params, error)
        }
    }

    fun withStep(range: IntRange, step: Int): IntProgression {
        // The step must be positive. The ends stay the same, and fromClosedRange trims the last
        // value to the step, e.g. 1..9 with step 3 gives 1, 4, 7.
        require(step > 0) { "Step must be positive, was: $step." }
        val first = range.first
        val last = range.last
        val checkedStep = if (range.step > 0) step else -step
        return IntProgression.fromClosedRange(first, last, checkedStep)
    }

    fun createRangeUntil(start: Int, endExclusive: Int): IntRange {
        // For endExclusive == Int.MIN_VALUE, endExclusive - 1 would wrap to Int.MAX_VALUE, so an
        // empty range is returned instead.
        return if (endExclusive <= Int.MIN_VALUE) {
            IntRange.EMPTY
        } else {
            // For example, (2, 5) gives 2..4. When endExclusive <= start the range comes out
            // empty.
            IntRange(start, endExclusive - 1)
        }
    }
}
