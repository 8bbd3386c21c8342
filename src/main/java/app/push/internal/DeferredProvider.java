/*
 * Bundles many small deferred computations into one Function0, with invoke choosing one by the
 * type code and casting target to the object that computation needs. The branches build or fetch
 * single values: a message data map, database handles, certificate-based trust managers, a country
 * code, the app version, a checked preferences file, an HTTP client and a push notification
 * config. The caller must pair each code with a target of the matching runtime type, otherwise the
 * cast throws ClassCastException. Any Throwable from a branch, checked ones included, leaves
 * invoke unwrapped through rethrow.
 */
package app.push.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import app.network.policy.NetworkPolicyRoutes;
import app.settings.SyncController;
import app.settings.SyncTask;
import app.utils.ViewUtilsBase;

import appcontext.ContextHolder;

import com.vk.push.common.messaging.RemoteMessage;
import com.vk.push.core.metrics.internal.network.ssl.CompositeX509TrustManagerApi24;

import config.MetaDataProvider;
import config.PackageMetaConfig;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import database.DatabaseHolder;

import files.FileHelper;

import flows.SourceGroup;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lazyvalues.ValueSource;

import locale.DefaultCountry;

import logging.ClientLogger;

import analytics.BaseAnalyticsRepository;

import prefs.PreferencesCache;

import pushclient.ClientConfig;

import pushconfig.PushConfig;

import pushstate.ClientHolder;

import kotlin.random.Random;

import ru.evverix.miq.R;
import ru.ok.tracer.lite.crash.report.TracerCrashReportLite;
import ru.rustore.sdk.pushclient.internal.arbiter.ArbiterBroadcastReceiver;

import storage.StoreFactory;
import security.TrustManagerHolder;

import service.ServiceStarter;

import servicestate.ServiceHolder;

import stats.StatsEndpoint;

import storage.StoreConfig;

import kotlin.io.CloseableKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import tracer.TracerConfig;

import tracerhttp.TracerHttpClient;

import version.VersionName;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public final class DeferredProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke. Codes 0 to 22 have their own cases, and any other value
     * returns target cast to a List.
     */
    public final int type;
    /**
     * Input for the selected branch. Its runtime type must match the type that branch casts it to.
     */
    public final Object target;

    public DeferredProvider(int type, Object target) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments.
        super(0);
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0:
                    // Allocates one null slot per source group, so three groups give an array of
                    // length 3 with every entry still unset.
                    return new SourceState[((SourceGroup[]) this.target).length];
                case 1: {
                    Object emptyList = EmptyList.INSTANCE;
                    Bundle data = ((RemoteMessage) this.target).a;
                    // Keys and values are held as two parallel string lists in the message bundle,
                    // and a missing list is treated as empty.
                    Object keys = data.getStringArrayList("vk.data_key");
                    Object keyList = keys == null ? emptyList : keys;
                    ArrayList<String> values = data.getStringArrayList("vk.data_value");
                    Object valueList = values != null ? values : emptyList;
                    // zip stops at the shorter list, so three keys with two values give a map of
                    // two entries. A repeated key keeps its later value because toMap overwrites.
                    return MapsKt.toMap(CollectionsKt.zip((Iterable) keyList, (Iterable) valueList));
                }
                case 2: {
                    WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.target;
                    WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
                    Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
                    // This call on the work database comes before the scheduling below, in this
                    // order.
                    workDatabase.runInTransaction(new CancelWorkRunnable(workDatabase, "IXNOREL_ArbiterUpdateFallbackWorker", workManagerImpl, 0));
                    // Schedulers.schedule passes the work stored in the database to the configured
                    // schedulers, so it sees the state left by the transaction above.
                    Schedulers.schedule(workManagerImpl.getConfiguration(), workDatabase, workManagerImpl.getSchedulers());
                    return Unit.INSTANCE;
                }
                case 3:
                    // Delegates to the value source. Anything it throws passes out through invoke.
                    return ((ValueSource) this.target).get();
                case 4: {
                    ((StatsEndpoint) this.target).config.getClass();
                    return new URI("https://stats-dg.rustore.ru").resolve("/v1/send_custom_event_batch").toURL();
                }
                case 5: {
                    ArbiterBroadcastReceiver arbiterBroadcastReceiver = (ArbiterBroadcastReceiver) this.target;
                    // The config is read once into a local, so the null check and the use see the
                    // same value.
                    ClientConfig clientConfig = ClientHolder.config;
                    // If no client config has been set yet, a new logger tagged "IxnorelClientSdk"
                    // is created on every call.
                    return (clientConfig != null ? clientConfig.logger : new ClientLogger("IxnorelClientSdk", 0))
                            .forOwner(arbiterBroadcastReceiver);
                }
                case 6: {
                    // getWritableDatabase opens or creates the database. Write-ahead logging then
                    // lets reads run alongside a write.
                    SQLiteDatabase database = ((DatabaseHolder) this.target).helper.getWritableDatabase();
                    database.enableWriteAheadLogging();
                    return database;
                }
                case 7: {
                    // Reads the bundled certificates and trusts every non-empty one
                    Context context = (Context) this.target;
                    Iterable resourceIds = (Iterable) ArraysKt.asList(new Integer[]{R.raw.push_ministry_of_digital_root,
                            R.raw.push_ministry_of_digital_sub_2024});
                    // Presized to the number of resource ids. collectionSizeOrDefault falls back
                    // to 10 only for iterables that are not collections.
                    ArrayList certificates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resourceIds, 10));
                    for (Number resourceId : (Iterable<Number>) resourceIds) {
                        InputStream stream = context.getResources().openRawResource(resourceId.intValue());
                        String text;
                        try {
                            Intrinsics.checkNotNullExpressionValue(stream, "stream");
                            text = ViewUtilsBase.readText(new InputStreamReader(stream, Charsets.UTF_8));
                        } catch (Throwable error) {
                            // On a read failure the stream is closed with the error attached and
                            // the error propagates, so no trust manager is built. On success the
                            // stream is closed after reading instead.
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(stream, error);
                            }
                        }
                        stream.close();
                        certificates.add(text);
                    }
                    ArrayList trustedCertificates = new ArrayList<>();
                    int size = certificates.size();
                    int index = 0;
                    while (index < size) {
                        Object certificate = certificates.get(index);
                        index++;
                        // An empty resource reads as an empty string and is dropped here instead
                        // of being passed on.
                        if (((String) certificate).length() > 0) {
                            trustedCertificates.add(certificate);
                        }
                    }
                    // The trust manager receives the certificate texts as strings, not parsed
                    // certificate objects.
                    return new CompositeX509TrustManagerApi24(trustedCertificates);
                }
                case 8: {
                    TelephonyManager telephonyManager = ((BaseAnalyticsRepository) this.target).contextHolder.context
                            .getSystemService(TelephonyManager.class);
                    String countryCode;
                    try {
                        // The network country is preferred. A null manager or a null ISO code
                        // falls back to the default country, as does an
                        // UnsupportedOperationException from the telephony lookup.
                        if (telephonyManager != null) {
                            String networkCountryIso = telephonyManager.getNetworkCountryIso();
                            if (networkCountryIso != null) {
                                // Locale.ROOT keeps the upper-casing independent of the device
                                // language, so "us" always becomes "US".
                                countryCode = networkCountryIso.toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                return countryCode;
                            }
                        }
                        countryCode = DefaultCountry.current();
                    } catch (UnsupportedOperationException unsupported) {
                        countryCode = DefaultCountry.current();
                    }
                    return countryCode;
                }
                case 9: {
                    FrameworkSQLiteOpenHelper frameworkHelper = (FrameworkSQLiteOpenHelper) this.target;
                    Context context = frameworkHelper.context;
                    String name = frameworkHelper.name;
                    SQLiteOpenHelper openHelper;
                    // The no-backup directory is used only for named databases, because a null
                    // name gives SQLiteOpenHelper an in-memory database with no file to place.
                    if (name != null && frameworkHelper.useNoBackupDirectory) {
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                        String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                        // Each call creates a new DBRefHolder, so helpers built by separate
                        // invocations share no database reference.
                        openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context, absolutePath, new FrameworkSQLiteOpenHelper.DBRefHolder(),
                                frameworkHelper.callback, frameworkHelper.allowDataLossOnRecovery);
                    } else {
                        openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context, frameworkHelper.name, new FrameworkSQLiteOpenHelper.DBRefHolder(),
                                frameworkHelper.callback, frameworkHelper.allowDataLossOnRecovery);
                    }
                    // Write-ahead logging is set on the new helper before any database has been
                    // opened through it.
                    openHelper.setWriteAheadLoggingEnabled(frameworkHelper.writeAheadLoggingEnabled);
                    return openHelper;
                }
                case 10: {
                    SyncController syncController = (SyncController) this.target;
                    // Starts SyncTask in the controller's own scope and returns without waiting.
                    // Cancelling that scope stops the task.
                    BuildersKt.launch(syncController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask(syncController, null, 0));
                    return Unit.INSTANCE;
                }
                case 11: {
                    ((TracerCrashReportLite) this.target).configuration.getClass();
                    // Enabled when the marker class keeps its name, otherwise only when the Tracer SDK is present
                    boolean renamed = true;
                    try {
                        String markerName = "ru.ok.tracer.lite.crash.report"
                                + (char) (Random.Default.nextInt() * Integer.parseInt("0") + 46) + "SeemsUnused";
                        // Class.forName throws when the marker class is absent, and the empty
                        // catch then leaves renamed at its default of true.
                        renamed = !Class.forName(markerName).getName().equals(markerName);
                    } catch (Throwable ignored) {
                    }
                    boolean enabled = false;
                    if (renamed) {
                        boolean tracerPresent = false;
                        try {
                            // Only whether the class loads matters, because the loaded class is
                            // never used.
                            Class.forName("ru.ok.tracer.Tracer");
                            tracerPresent = true;
                        } catch (Throwable ignored) {
                        }
                        if (tracerPresent) {
                            enabled = true;
                        }
                    } else {
                        enabled = true;
                    }
                    return enabled;
                }
                case 12: {
                    PackageMetaConfig packageMeta = (PackageMetaConfig) this.target;
                    PackageManager packageManager = (PackageManager) packageMeta.packageManager;
                    Object infoResult;
                    try {
                        // Without GET_META_DATA, metaData is not filled in. Any failure, including
                        // an unknown package, yields null instead of throwing.
                        infoResult = packageManager.getApplicationInfo((String) packageMeta.packageName, PackageManager.GET_META_DATA);
                    } catch (Throwable failure) {
                        infoResult = ResultKt.createFailure(failure);
                    }
                    // Failures are carried as Result.Failure values, and the instanceof check maps
                    // them to null. metaData can itself be null when the manifest declares none.
                    ApplicationInfo applicationInfo = (ApplicationInfo) (infoResult instanceof Result.Failure ? null
                            : infoResult);
                    return applicationInfo != null ? applicationInfo.metaData : null;
                }
                case 13: {
                    Context context = ((ContextHolder) this.target).context;
                    Object versionResult;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                        String packageName = context.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                        PackageInfo packageInfo;
                        // Android 13 and later use the overload that takes a PackageInfoFlags
                        // object, and older releases use the int overload. In both cases 0
                        // requests no extra fields.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
                            Intrinsics.checkNotNullExpressionValue(packageInfo, "{\n        getPackageInfo\u2026ageInfoFlags.of(0))\n    }");
                        } else {
                            packageInfo = packageManager.getPackageInfo(packageName, 0);
                            Intrinsics.checkNotNullExpressionValue(packageInfo, "{\n        getPackageInfo(packageName, 0)\n    }");
                        }
                        String versionName = packageInfo.versionName;
                        // A missing version name is turned into an exception, so it takes the same
                        // failure path as a lookup error.
                        if (versionName == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        versionResult = new VersionName(versionName);
                    } catch (Throwable failure) {
                        versionResult = ResultKt.createFailure(failure);
                    }
                    VersionName version = (VersionName) (versionResult instanceof Result.Failure ? null : versionResult);
                    String value;
                    if (version != null) {
                        value = version.value;
                    } else {
                        value = null;
                    }
                    // The name is unwrapped and rewrapped, so the result is null on any failure
                    // and otherwise a new VersionName with the same text.
                    return value != null ? new VersionName(value) : null;
                }
                case 14:
                    ((ServiceStarter) ((ServiceHolder) this.target).starter).start();
                    return Unit.INSTANCE;
                case 15: {
                    File file = (File) this.target;
                    // Removes the entry under PreferencesCache.LOCK, so it cannot interleave with
                    // other code holding that lock. The cache is keyed by absolute path.
                    synchronized (PreferencesCache.LOCK) {
                        PreferencesCache.cache.remove(file.getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    TracerConfig tracerConfig = (TracerConfig) this.target;
                    Context context = tracerConfig.context;
                    String libVersion = tracerConfig.libVersion;
                    String packageName = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                    // Builds a product-token user agent. For example, library version 2.0 and
                    // package a.b give "TracerSDK/1.1.7 Lib/2.0 App/a.b", followed by a space and
                    // the system http.agent.
                    StringBuilder sb = new StringBuilder();
                    sb.append("TracerSDK");
                    sb.append('/').append("1.1.7");
                    sb.append(" Lib");
                    sb.append('/').append(libVersion);
                    sb.append(" App");
                    sb.append('/').append(packageName);
                    sb.append(' ');
                    String property = System.getProperty("http.agent");
                    // The http.agent property can be unset, and a fixed placeholder agent keeps
                    // the string complete.
                    if (property == null) {
                        property = "Dalvik/Unknown (Linux; U; Android Unknown; Device Unknown Build/Unknown)";
                    }
                    sb.append(property);
                    String userAgent = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(userAgent, "StringBuilder().apply(builderAction).toString()");
                    return new TracerHttpClient(context, userAgent);
                }
                case 17: {
                    // The file supplier is called on every invoke, so each call checks whatever
                    // file it returns then.
                    File file = (File) ((Function0) this.target).invoke();
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // Only the text after the last dot counts. data.preferences_pb passes, while a
                    // name with no dot yields an empty extension and throws.
                    if (!StringsKt.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                        throw new IllegalStateException(("File extension for file: " + file
                                + " does not match required extension for Preferences file: preferences_pb").toString());
                    }
                    File absoluteFile = file.getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteFile, "file.absoluteFile");
                    return absoluteFile;
                }
                case 18: {
                    StoreConfig storeConfig = (StoreConfig) this.target;
                    // Builds a new factory on every call from the config's file name, scope and
                    // migrations.
                    return new StoreFactory(storeConfig.fileName, storeConfig.scope, storeConfig.migrations);
                }
                case 19: {
                    Context context = ((ContextHolder) this.target).context;
                    // Reads the route store through its property delegate, with the context as
                    // receiver and the first entry of delegates as the property reference getValue
                    // expects.
                    return NetworkPolicyRoutes.routeStore.getValue(context, NetworkPolicyRoutes.delegates[0]);
                }
                case 20: {
                    X509Certificate[] acceptedIssuers = ((TrustManagerHolder) this.target).systemTrustManager.getAcceptedIssuers();
                    Intrinsics.checkNotNullExpressionValue(acceptedIssuers, "systemTrustManager.acceptedIssuers");
                    // Groups the accepted issuers by subject in first-seen order. Two certificates
                    // with the same subject land in one list of size 2.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (X509Certificate x509Certificate : acceptedIssuers) {
                        X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
                        Object certificates = linkedHashMap.get(subjectX500Principal);
                        if (certificates == null) {
                            certificates = new ArrayList();
                            linkedHashMap.put(subjectX500Principal, certificates);
                        }
                        ((List) certificates).add(x509Certificate);
                    }
                    return linkedHashMap;
                }
                case 21: {
                    FileHelper fileHelper = (FileHelper) this.target;
                    // mkdir creates only the last path element, and a false result is reported as
                    // an IOException.
                    File directory = new File(((Context) fileHelper.context).getFilesDir().getPath() + "/ixnorel");
                    if (directory.exists() && directory.isDirectory()) {
                        // validate runs on the directory whether it already existed or was just
                        // created.
                        FileHelper.validate(directory);
                    } else {
                        if (!directory.mkdir()) {
                            throw new IOException("Can't create ixnorel dir");
                        }
                        FileHelper.validate(directory);
                    }
                    File file = new File(directory.getPath() + "/" + (String) fileHelper.fileName);
                    if (file.exists() && file.isFile()) {
                        FileHelper.validate(file);
                    } else {
                        // createNewFile returns false when the file appeared between the existence
                        // check and the call, and that case also ends in an IOException.
                        boolean created = file.createNewFile();
                        String message = "Can't create " + file.getPath() + " file";
                        if (!created) {
                            throw new IOException(message);
                        }
                        FileHelper.validate(file);
                    }
                    return file;
                }
                case 22: {
                    Context context = (Context) ((MetaDataProvider) this.target).context;
                    // Unlike case 12, a failed lookup here is not caught. NameNotFoundException
                    // reaches the caller unchanged through rethrow.
                    ApplicationInfo applicationInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "pm.getApplicationInfo(co\u2026ageManager.GET_META_DATA)");
                    BaseBundle metaData = applicationInfo.metaData;
                    // containsKey is checked first because getInt returns 0 for an absent key,
                    // which would otherwise pass as a resource value.
                    Integer icon = metaData == null
                            || !metaData.containsKey("ru.rustore.sdk.pushclient.default_notification_icon") ? null
                            : Integer.valueOf(metaData.getInt("ru.rustore.sdk.pushclient.default_notification_icon"));
                    Integer color = metaData == null
                            || !metaData.containsKey("ru.rustore.sdk.pushclient.default_notification_color") ? null
                            : Integer.valueOf(metaData.getInt("ru.rustore.sdk.pushclient.default_notification_color"));
                    String channelId = null;
                    if (metaData != null) {
                        // The channel id needs no containsKey check, because getString already
                        // returns null for an absent key.
                        channelId = metaData.getString("ru.rustore.sdk.pushclient.default_notification_channel_id");
                    }
                    return new PushConfig(icon, color, channelId);
                }
                default:
                    // Any code without its own case returns the target itself, cast to a List.
                    return (List) this.target;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the bodies above unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same Throwable object is thrown without
        // wrapping. The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
