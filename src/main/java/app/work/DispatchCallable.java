/*
 * Runs one of six tasks when invoked, chosen by the integer kind given at construction, and casts
 * the stored payload to the type that task needs. Kind 0 returns an iterator over an array, and
 * kind 1 runs a pending request with its own options. Kind 2 loads an asset bundle index, checks
 * it against its SHA-256 file and builds a map from URL to AssetInfo. Kind 3 fetches the server
 * configuration over HTTP, and kind 4 enqueues a work continuation. Any other kind cancels system
 * jobs, resets stored scheduling state and schedules again. A payload that does not match its kind
 * fails with ClassCastException.
 */
package app.work;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobScheduler;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.EnqueueUtilsKt;

import app.chat.net.ApiException;
import app.chat.net.PrettyJsonPrinter;
import app.format.ByteHexFormatter;
import kotlin.io.CloseableKt;
import app.jobs.Api31Helper;
import app.request.PendingRequest;
import app.runner.RequestRunner;
import app.runtime.ActionHandler;
import app.util.CommonUtils;
import app.web.AssetCache;
import app.web.AssetInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.ServerConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DispatchCallable implements Function0 {
    /**
     * Selects the switch branch; values outside 0 to 4 take the default branch, so no kind is ever
     * rejected outright.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind: an array for 0, PendingRequest for 1, AssetCache for
     * 2, ApiClient for 3, WorkContinuationImpl for 4, WorkManagerImpl otherwise.
     */
    public final Object payload;

    public DispatchCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    return ArrayIteratorKt.iterator((Object[]) payload);
                case 1: {
                    PendingRequest request = (PendingRequest) payload;
                    return RequestRunner.run(request, request.options);
                }
                case 2: {
                    // Loads the bundle index, verifies it against its SHA-256 file and validates every entry;
                    // any failure yields the empty map.
                    AssetCache assetCache = (AssetCache) payload;
                    ActionHandler actionHandler = assetCache.assets;
                    InputStream indexJsonStream;
                    try {
                        // If the asset handler cannot open the index, the result is the empty map
                        // rather than an exception.
                        indexJsonStream = (InputStream) actionHandler.invoke("bundle-index.json");
                    } catch (Exception e) {
                        return MapsKt.emptyMap();
                    }
                    byte[] indexBytes;
                    try {
                        // Reads in 8192-byte chunks and rejects the index before a write would
                        // take it past 1,048,576 bytes; for example, 1,045,000 bytes already
                        // buffered plus a full 8192-byte read gives 1,053,192, which throws.
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int read = indexJsonStream.read(buffer);
                        while (read >= 0) {
                            if (byteArrayOutputStream.size() + read > 1048576) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                            read = indexJsonStream.read(buffer);
                        }
                        indexBytes = byteArrayOutputStream.toByteArray();
                    } catch (Throwable th) {
                        try {
                            CloseableKt.closeFinally(indexJsonStream, th);
                            throw th;
                        } catch (Exception e) {
                            return MapsKt.emptyMap();
                        }
                    }
                    InputStream shaStream;
                    try {
                        // The index stream is closed only after a full, successful read, before
                        // the checksum file is opened.
                        indexJsonStream.close();
                        shaStream = (InputStream) actionHandler.invoke("bundle-index.sha256");
                    } catch (Exception e) {
                        return MapsKt.emptyMap();
                    }
                    String shaString;
                    try {
                        // Reads at most 66 bytes, then requires 64 or 65 of them and end of
                        // stream; 64 hex digits plus a newline (65 bytes) pass, while 66 bytes or
                        // a shorter file fail.
                        byte[] shaBuffer = new byte[66];
                        int shaBytesRead;
                        int shaRead;
                        for (shaBytesRead = 0; shaBytesRead < 66; shaBytesRead += shaRead) {
                            shaRead = shaStream.read(shaBuffer, shaBytesRead, 66 - shaBytesRead);
                            if (shaRead < 0) {
                                break;
                            }
                        }
                        if (64 > shaBytesRead || shaBytesRead >= 66 || shaStream.read() != -1) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Trimming drops a trailing newline or spaces, so the pattern check below
                        // sees exactly the digest text.
                        shaString = StringsKt.trim(new String(shaBuffer, 0, shaBytesRead, Charsets.UTF_8)).toString();
                    } catch (Throwable th) {
                        try {
                            CloseableKt.closeFinally(shaStream, th);
                            throw th;
                        } catch (Exception e) {
                            return MapsKt.emptyMap();
                        }
                    }
                    try {
                        shaStream.close();
                        Pattern shaPattern = Pattern.compile("[a-f0-9]{64}");
                        Intrinsics.checkNotNullExpressionValue(shaPattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(shaString, "input");
                        if (!shaPattern.matcher(shaString).matches()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // The digest covers the raw index bytes as read, before any JSON parsing,
                        // and its hex text must equal the checksum file exactly, so uppercase
                        // digits in that file fail the earlier pattern.
                        byte[] digestBytes = MessageDigest.getInstance("SHA-256").digest(indexBytes);
                        Intrinsics.checkNotNullExpressionValue(digestBytes, "digest(...)");
                        String hexString = ArraysKt.joinToString(digestBytes, "", "", "", -1, "...", new ByteHexFormatter(10));
                        if (!Intrinsics.areEqual(hexString, shaString)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        Intrinsics.checkNotNull(indexBytes);
                        JSONObject indexJson = new JSONObject(new String(indexBytes, Charsets.UTF_8));
                        // Schema must be 1 and the site field must equal the expected origin;
                        // otherwise the throw after this block yields the empty map.
                        if (indexJson.getInt("schema") == 1 && Intrinsics.areEqual(indexJson.getString("site"), "https://www.site.example")) {
                            Pattern buildIdPattern = Pattern.compile("[A-Za-z0-9_-]{1,128}");
                            Intrinsics.checkNotNullExpressionValue(buildIdPattern, "compile(...)");
                            String buildId = indexJson.getString("buildId");
                            Intrinsics.checkNotNullExpressionValue(buildId, "getString(...)");
                            if (!buildIdPattern.matcher(buildId).matches()) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            JSONArray files = indexJson.getJSONArray("files");
                            int filesLength = files.length();
                            // Accepts between 1 and 2048 entries; an empty files array is
                            // rejected, not turned into an empty map.
                            if (1 > filesLength || filesLength >= 2049) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            // LinkedHashMap keeps entries in the order they appear in the index,
                            // keyed by URL.
                            LinkedHashMap resultMap = new LinkedHashMap();
                            int fileCount = files.length();
                            long totalBytes = 0L;
                            int fileIndex = 0;
                            while (fileIndex < fileCount) {
                                JSONObject fileJson = files.getJSONObject(fileIndex);
                                String url = fileJson.getString("url");
                                String sha256 = fileJson.getString("sha256");
                                String asset = fileJson.getString("asset");
                                long bytes = fileJson.getLong("bytes");
                                String mime = fileJson.getString("mime");
                                Intrinsics.checkNotNull(url);
                                // Each URL must pass isTrustedAssetUrl, and its declared mime must
                                // equal what resolveStaticAsset returns for the URL's raw path.
                                if (!CommonUtils.isTrustedAssetUrl(url)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                String rawPath = new URI(url).getRawPath();
                                Intrinsics.checkNotNullExpressionValue(rawPath, "getRawPath(...)");
                                String staticAsset = CommonUtils.resolveStaticAsset(rawPath);
                                if (!Intrinsics.areEqual(mime, staticAsset)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                Pattern sha256Pattern = Pattern.compile("[a-f0-9]{64}");
                                Intrinsics.checkNotNullExpressionValue(sha256Pattern, "compile(...)");
                                Intrinsics.checkNotNull(sha256);
                                // The asset path must be "files/" followed by the entry's own
                                // sha256, which ties each stored file name to its digest.
                                if (!sha256Pattern.matcher(sha256).matches() || !Intrinsics.areEqual(asset, "files/" + sha256)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                // Each file must be 1 to 12,582,912 bytes, and a repeated URL
                                // rejects the whole index instead of replacing the earlier entry.
                                if (1L > bytes || bytes >= 12582913L || resultMap.containsKey(url)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                totalBytes += bytes;
                                // The running total is checked after each entry, so the loop stops
                                // as soon as the sum passes 67,108,864 bytes.
                                if (totalBytes > 67108864L) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                Intrinsics.checkNotNull(mime);
                                resultMap.put(url, new AssetInfo(asset, bytes, sha256, mime));
                                fileIndex++;
                            }
                            // The summed sizes must equal the index's own totalBytes, so a wrong
                            // declared total rejects the whole index.
                            if (totalBytes != indexJson.getLong("totalBytes")) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            return resultMap;
                        }
                        throw new IllegalArgumentException("Failed requirement.");
                    } catch (Exception e) {
                        return MapsKt.emptyMap();
                    }
                }
                case 3: {
                    OkHttpClient httpClient = ((ApiClient) payload).httpClient;
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://www.site.example/api/chat/config");
                    Request request = requestBuilder.build();
                    // execute() blocks the calling thread until the response arrives.
                    Response response = httpClient.newCall(request).execute();
                    ServerConfig config;
                    try {
                        // A non-success status becomes an ApiException that carries the HTTP
                        // status code.
                        if (!response.isSuccessful()) {
                            throw new ApiException("Сервер MiQ недоступен. Попробуйте позже.", response.code(), 4);
                        }
                        // The body is decoded through the shared printer into ServerConfig using
                        // its generated serializer.
                        config = (ServerConfig) PrettyJsonPrinter.printer.decodeFromString((KSerializer) ServerConfig.Companion.serializer(), ApiClient.readBody(response));
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(response, th);
                        }
                    }
                    response.close();
                    return config;
                }
                case 4: {
                    WorkContinuationImpl continuation = (WorkContinuationImpl) payload;
                    WorkManagerImpl workManagerImpl = continuation.getWorkManagerImpl();
                    HashSet allIds = new HashSet();
                    allIds.addAll(continuation.getIds());
                    // Collects the prerequisites of this continuation, which the cycle check
                    // compares with the continuation's own ids.
                    HashSet allPrereqs = WorkContinuationImpl.prerequisitesFor(continuation);
                    // A continuation whose own ids appear among its prerequisites has a cycle.
                    boolean hasCycles = false;
                    // Checks every id and does not stop at the first match; the outcome is the
                    // same either way.
                    for (Object id : allIds) {
                        if (allPrereqs.contains(id)) {
                            hasCycles = true;
                        }
                    }
                    allIds.removeAll(continuation.getIds());
                    if (hasCycles) {
                        throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
                    }
                    WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
                    Configuration configuration = workManagerImpl.getConfiguration();
                    // Checking and enqueueing share one transaction, so either both are committed
                    // or neither is.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        // The content-URI trigger limit check runs inside the transaction, so if
                        // it throws, endTransaction runs without a successful mark and nothing is
                        // committed.
                        EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(workDatabase, configuration, continuation);
                        needsScheduling = EnqueueRunnable.processContinuation(continuation);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Scheduling runs only after the commit, and only when processContinuation
                    // returned true.
                    if (needsScheduling) {
                        Schedulers.schedule(configuration, workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    WorkManagerImpl workManagerImpl = (WorkManagerImpl) payload;
                    WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
                    Context context = workManagerImpl.getApplicationContext();
                    // The helper's scheduler is cleared only on API 34 and above; on lower levels
                    // only the individual cancellations below run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        JobScheduler jobScheduler = Api31Helper.getJobScheduler(context);
                        jobScheduler.cancelAll();
                    }
                    JobScheduler systemJobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    ArrayList pendingJobs = SystemJobScheduler.getPendingJobs(context, systemJobScheduler);
                    // A null or empty pending list skips cancellation; otherwise each job is
                    // cancelled by its id.
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        int pendingCount = pendingJobs.size();
                        for (int pendingIndex = 0; pendingIndex < pendingCount; pendingIndex++) {
                            SystemJobScheduler.cancelJobById(systemJobScheduler, ((JobInfo) pendingJobs.get(pendingIndex)).getId());
                        }
                    }
                    WorkSpecDao_Impl workSpecDao = workDatabase.workSpecDao();
                    WorkDatabase specDatabase = workSpecDao.__db;
                    // The DAO statement must not run inside a suspending Room transaction.
                    specDatabase.assertNotSuspendingTransaction();
                    SharedSQLiteStatement resetStatement = workSpecDao.__preparedStmtOfResetScheduledState;
                    // The shared statement is acquired from a pool and must be released in the
                    // outer finally, even if the update or the transaction fails.
                    SupportSQLiteStatement statement = resetStatement.acquire();
                    try {
                        specDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            specDatabase.setTransactionSuccessful();
                        } finally {
                            specDatabase.endTransaction();
                        }
                    } finally {
                        resetStatement.release(statement);
                    }
                    // Scheduling runs again only after the reset has committed.
                    Schedulers.schedule(workManagerImpl.getConfiguration(), workDatabase, workManagerImpl.getSchedulers());
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Every throwable from any branch, checked ones included, is rethrown unchanged rather
            // than wrapped, since invoke declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because T is inferred as RuntimeException at the call site, the compiler accepts the
        // throw; the cast is erased and does not check the type at runtime.
        throw (T) throwable;
    }
}
