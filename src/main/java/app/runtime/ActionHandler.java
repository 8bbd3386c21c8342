/*
 * Packs several unrelated callbacks into one Function1. The kind value, fixed at construction,
 * picks the branch of invoke, and target is the object that branch captured. The branches supply a
 * value from an injected provider, print collection elements, complete a future and open a bundled
 * web asset. Others react to a session change by clearing repository caches and then resending
 * push tokens or dropping token state, describe a serialization element, broadcast a UnifiedPush
 * registration to a resolved distributor, or pass a new token to FcmPush. Whatever a branch throws
 * leaves invoke unwrapped, through sneakyThrow.
 */
package app.runtime;

import android.app.BroadcastOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.datastore.preferences.core.MutablePreferences;

import app.push.PushManager;

import compat.BroadcastCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;

import kotlinx.serialization.descriptors.SerialDescriptor;

import distributor.DistributorResolver;
import distributor.InvalidVapidKeyException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.Iterator;

import registration.TokenFactory;

import kotlin.Pair;

import registration.PushPreferences;

import ru.evverix.miq.MainActivity;
import ru.evverix.miq.MiqApp;
import ru.evverix.miq.data.MiqRepository;
import ru.evverix.miq.data.Session;
import ru.evverix.miq.push.fcm.FcmPush;

import registration.RegistrationStore;

import javax.inject.Provider;

public final class ActionHandler implements Function1 {
    /**
     * Chooses the branch of invoke. Values 0 to 7 have their own case, and any other value runs
     * the default FcmPush token branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so a kind paired with the wrong kind of
     * target fails with ClassCastException inside invoke.
     */
    public final java.lang.Object target;

    public ActionHandler(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Side-effect branches return Unit.INSTANCE. The provider, collection-element, asset and
     * descriptor branches return the value they compute.
     */
    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    MutablePreferences mutablePreferences = (MutablePreferences) obj;
                    throw null;
                case 1:
                    Provider provider = (Provider) this.target;
                    // The argument must be non-null but is otherwise ignored. The result is
                    // whatever provider.get yields for this call.
                    Intrinsics.checkNotNullParameter(obj, "it");
                    return provider.get();
                case 2:
                    // Compares by reference, so a collection that contains itself prints "(this
                    // Collection)" for that element instead of recursing into its own toString.
                    return obj == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(obj);
                case 3:
                    CallbackToFutureAdapter.Completer completion = (CallbackToFutureAdapter.Completer) this.target;
                    java.lang.Throwable ex = (java.lang.Throwable) obj;
                    // Completes the future with null whatever throwable arrives, including a null
                    // one.
                    completion.set(null);
                    return Unit.INSTANCE;
                case 4:
                    MainActivity mainActivity = (MainActivity) this.target;
                    java.lang.String requestPath = (java.lang.String) obj;
                    Intrinsics.checkNotNullParameter(requestPath, "it");
                    // The request path is appended to the "miq-web/" asset folder, so "index.html"
                    // opens the asset "miq-web/index.html". A missing asset throws IOException,
                    // which leaves invoke unchanged.
                    InputStream inputStreamOpen = mainActivity.getAssets().open("miq-web/".concat(requestPath));
                    Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
                    return inputStreamOpen;
                case 5:
                    MiqApp miqApp = (MiqApp) this.target;
                    Session session = (Session) obj;
                    MiqRepository repo = miqApp.getRepo();
                    // The caches are emptied on every session change, whether a session arrives or
                    // ends, so nothing cached under the previous session is reused.
                    repo.callCache.clear();
                    repo.threadCache.clear();
                    repo.pushPrefsCache = null;
                    // A non-null session resends the push tokens. A null session clears all token
                    // states and then notifies every registered listener.
                    if (session != null) {
                        miqApp.getPush().resendTokens();
                    } else {
                        PushManager pushManager = miqApp.getPush();
                        // Locks on the map itself, so the clear cannot interleave with other code
                        // that synchronizes on the same object.
                        synchronized (pushManager.tokenStates) {
                            pushManager.tokenStates.clear();
                        }
                        // Listeners run after the lock is released. Each failure is captured with
                        // createFailure and dropped, so one throwing listener does not stop the
                        // others.
                        Iterator it = pushManager.tokenStateListeners.iterator();
                        while (it.hasNext()) {
                            Function0 listener = (Function0) it.next();
                            try {
                                listener.invoke();
                            } catch (java.lang.Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 6:
                    SerialDescriptor descriptor = (SerialDescriptor) this.target;
                    // The argument is an element index. An element "id" whose descriptor has
                    // serial name "kotlin.String" gives "id: kotlin.String".
                    int index = ((java.lang.Integer) obj).intValue();
                    return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
                case 7:
                    PushManager pushManager = (PushManager) this.target;
                    // Only true triggers registration. False returns Unit with no broadcast.
                    if (((java.lang.Boolean) obj).booleanValue()) {
                        MiqApp app = pushManager.app;
                        TokenFactory tokenFactory = new TokenFactory(app, 1);
                        PushPreferences pushPreferences = new PushPreferences(app);
                        PushPreferences innerPreferences = (PushPreferences) pushPreferences.store;
                        innerPreferences.getClass();
                        Pair registration;
                        // Reads under PushPreferences.LOCK. The resulting pair holds the token as
                        // first and the VAPID key, possibly null, as second.
                        synchronized (PushPreferences.LOCK) {
                            registration = RegistrationStore.readRegistration(
                                    (SharedPreferences) innerPreferences.store, "default", null, tokenFactory);
                        }
                        // A null result means no distributor was resolved, and then nothing is
                        // sent and no key check happens.
                        String distributorPackage = DistributorResolver.resolve(app, pushPreferences, false);
                        if (distributorPackage != null) {
                            java.lang.String vapidKey = (java.lang.String) registration.getSecond();
                            // An absent VAPID key, or one matching keyPattern, is accepted; any
                            // other value throws InvalidVapidKeyException.
                            if (vapidKey == null || DistributorResolver.keyPattern.matches(vapidKey)) {
                                // Sent to the distributor as the "pi" extra. FLAG_IMMUTABLE keeps
                                // the receiver from filling in or changing the wrapped intent.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(app, 0,
                                        new Intent("org.unifiedpush.dummy_app"), PendingIntent.FLAG_IMMUTABLE);
                                Intent intent = new Intent();
                                intent.setPackage(distributorPackage);
                                intent.setAction("org.unifiedpush.android.distributor.REGISTER");
                                intent.putExtra("token", (java.lang.String) registration.getFirst());
                                intent.putExtra("features", new java.lang.String[]{"org.unifiedpush.android.distributor.feature.BYTES_MESSAGE"});
                                intent.putExtra("application", app.getPackageName());
                                intent.putExtra("pi", pendingIntent);
                                // The "vapid" extra is added only when a key was stored.
                                if (vapidKey != null) {
                                    intent.putExtra("vapid", vapidKey);
                                }
                                // On API 34 and above the broadcast is sent with share-identity
                                // enabled in its options. Older versions use a plain
                                // sendBroadcast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    BroadcastOptions options = BroadcastCompat.enableShareIdentity(BroadcastOptions.makeBasic());
                                    Intrinsics.checkNotNullExpressionValue(options, "makeBasic().setShareIdentityEnabled(true)");
                                    BroadcastCompat.sendBroadcast(app, intent, options.toBundle());
                                } else {
                                    app.sendBroadcast(intent);
                                }
                            } else {
                                throw new InvalidVapidKeyException();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    // Reached for every kind outside 0 to 7. A null context or token makes
                    // checkNotNull throw NullPointerException before handleToken runs.
                    Context context = (Context) this.target;
                    java.lang.String token = (java.lang.String) obj;
                    FcmPush fcmPush = FcmPush.INSTANCE;
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNull(token);
                    fcmPush.getClass();
                    FcmPush.handleToken(context, token);
                    return Unit.INSTANCE;
            }
        } catch (java.lang.Throwable thrown) {
            // The throw keyword only satisfies the compiler, because sneakyThrow itself always
            // throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a kind 0 handler. Its branch expects a MutablePreferences argument.
     */
    public ActionHandler(UsageTracker usageTracker, String target) {
        this.kind = 0;
        this.target = target;
    }

    /**
     * Builds a kind 3 handler that keeps only the completer, which its branch completes with null.
     */
    public ActionHandler(CallbackToFutureAdapter.Completer completion, CallbackToFutureAdapter.SafeFuture result) {
        this.kind = 3;
        this.target = completion;
    }

    // Rethrows checked exceptions unchanged through invoke, which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
