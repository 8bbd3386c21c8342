/*
 * Runs one of five suspendable jobs: re-running a database query whenever Room reports invalidated
 * tables, handling notification actions for read, decline and reply, migrating legacy data under a
 * shared mutex, answering whether a push token exists over IPC, and binding to a remote service.
 * Each constructor packs its arguments into the untyped extra slots and fixes the kind. The
 * matching run method casts those slots back to their types. Calling invoke picks the body by
 * kind.
 */
package app.push.coroutine

import analytics.ErrorType
import android.app.RemoteInput
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IInterface
import android.os.RemoteException
import androidx.core.app.NotificationManagerCompat
import androidx.room.InvalidationTracker
import androidx.work.impl.WorkDatabase_Impl
import app.utils.ViewUtilsBase
import binding.BindError
import binding.BindRequest
import binding.BindSuccess
import binding.BinderCallback
import binding.NoComponentNameError
import binding.NoPermissionError
import binding.ServiceBinder
import binding.UnknownBindError
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.IsPushTokenExistResult
import core.Host
import ipc.CallingApp
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import migration.MigrationManager
import resume.Resumer
import ru.evverix.miq.MiqApp
import service.PushTokenChecker
import util.Helpers

// Several coroutine bodies share this class; [kind] selects which one runs.
class PushSuspendTask private constructor(
    private val kind: Int,
    private val extra1: Any? = null,
    private val extra2: Any? = null,
    private val extra3: Any? = null,
    private val extra4: Any? = null,
    private val extra5: Any? = null,
    private val extra6: Any? = null
) {
    /**
     * Builds kind 0. The slots are not filled in parameter order: the result channel goes in
     * extra5 and the callable in extra6, so runDatabaseObserve must read them from those same
     * slots.
     */
    constructor(
        db: WorkDatabase_Impl,
        observer: InvalidationTracker.Observer,
        observerChannel: Channel<Unit>,
        callable: Callable<*>,
        resultChannel: Channel<*>
    ) : this(0, extra2 = db, extra3 = observer, extra4 = observerChannel, extra5 = resultChannel, extra6 = callable)

    // kind 1 takes an Intent and the MiqApp, kind 2 a MigrationManager and a Context.
    constructor(target: Any, context: Context, kind: Int) : this(kind, extra5 = target, extra6 = context)

    /**
     * Builds kind 3. The token stored in extra6 is compared with the saved token in
     * runHostValidation.
     */
    constructor(
        checker: PushTokenChecker,
        caller: CallingApp,
        callback: AsyncCallback,
        token: String
    ) : this(3, extra3 = checker, extra4 = caller, extra5 = callback, extra6 = token)

    /**
     * Builds kind 4 and fills extra1 to extra6 in parameter order, which runBind casts back in
     * that order.
     */
    constructor(
        binder: ServiceBinder,
        action: Function2<*, *, *>,
        actionName: String,
        responseMapper: Function2<*, *, *>,
        errorMapper: Function1<*, *>,
        componentResolver: Function1<String, ComponentName?>
    ) : this(4, binder, action, actionName, responseMapper, errorMapper, componentResolver)

    /**
     * Any kind other than 0 to 3 runs runBind, so kind 4 is reached through the else branch.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> runDatabaseObserve()
            1 -> runPushIntent()
            2 -> runMigration()
            3 -> runHostValidation()
            else -> runBind()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runDatabaseObserve(): Any? {
        val db = extra2 as WorkDatabase_Impl
        val observer = extra3 as InvalidationTracker.Observer
        val observerChannel = extra4 as Channel<Unit>
        val resultChannel = extra5 as Channel<Any?>
        val callable = extra6 as Callable<*>

        val tracker = db.invalidationTracker
        // The observer is registered before the loop starts, so an invalidation that fires while a
        // query runs can still queue a new signal on observerChannel.
        tracker.addObserver(observer)
        try {
            // Re-run the query each time the observed tables are invalidated.
            for (signal in observerChannel) {
                val result = callable.call()
                resultChannel.send(result)
            }
        } finally {
            // Runs on normal exit, on cancellation and on a failed call or send, so the tracker
            // never keeps this observer after the coroutine ends.
            tracker.removeObserver(observer)
        }
        return Unit
    }

    private suspend fun runPushIntent(): Any? {
        val intent = extra5 as Intent
        val app = extra6 as MiqApp

        // Any exception is caught and returned as a failed Result instead of being thrown to the
        // caller. An action that matches none of the three strings does nothing.
        return runCatching {
            when (intent.action) {
                "ru.evverix.miq.READ" -> {
                    // Without a group extra the branch stops before marking anything read or
                    // cancelling a notification.
                    val groupId = intent.getStringExtra("group") ?: return@runCatching
                    app.repo.markRead(groupId)
                    cancelGroupNotification(app, groupId)
                }
                "ru.evverix.miq.DECLINE" -> {
                    // The fixed notification is cancelled before the call extra is checked, so it
                    // goes away even when no call id arrives.
                    NotificationManagerCompat.from(app).cancel(4001)
                    val callId = intent.getStringExtra("call") ?: return@runCatching
                    app.repo.setCallStatus(callId, "declined")
                }
                "ru.evverix.miq.REPLY" -> {
                    val groupId = intent.getStringExtra("group") ?: return@runCatching
                    val reply = RemoteInput.getResultsFromIntent(intent)
                        ?.getCharSequence("reply")
                        ?.toString()
                        ?.trim()
                    // If the reply is missing or only whitespace, nothing is sent, but the group
                    // notification is still cancelled below.
                    if (!reply.isNullOrEmpty()) {
                        val sent = runCatching {
                            // The reply is cut to its first 2000 characters, and each send gets a
                            // fresh random UUID.
                            app.repo.sendChatGroupMessage(groupId, reply.take(2000), UUID.randomUUID().toString())
                        }
                        if (sent.isFailure) {
                            // Keep the notification so the user can retry the reply.
                            ViewUtilsBase.showUnsentMessageNotification(app, groupId, reply)
                            // Returning here skips cancelGroupNotification, so a failed send
                            // leaves the retry notification in place.
                            return@runCatching
                        }
                    }
                    cancelGroupNotification(app, groupId)
                }
            }
        }
    }

    private fun cancelGroupNotification(context: Context, groupId: String) {
        // The id comes from the group id's hashCode, so this only cancels a notification that was
        // posted under that same hash.
        NotificationManagerCompat.from(context).cancel(groupId.hashCode())
    }

    private suspend fun runMigration(): Any? {
        val manager = extra5 as MigrationManager
        val context = extra6 as Context

        // The mutex serialises migrations that share this manager, so two runs cannot read and
        // save legacy data at the same time.
        manager.mutex.withLock {
            val result = runCatching {
                if (manager.legacyStorage.hasLegacyData(context)) {
                    val legacy = manager.legacyStorage.readLegacyData(context)
                    // This reports a failed legacy read. The outer reportIfFailed reports
                    // exceptions thrown anywhere in the block.
                    MigrationManager.reportIfFailed(manager, legacy, ErrorType.FILE_DATA_STORE_MIGRATION_ERROR)
                    // A failed read gives null here, so nothing is saved.
                    legacy.getOrNull()?.let { MigrationManager.saveMigrated(manager, it) }
                }
            }
            MigrationManager.reportIfFailed(manager, result, ErrorType.FILE_MIGRATION_ERROR)
        }
        return Unit
    }

    private suspend fun runHostValidation(): Any? {
        val checker = extra3 as PushTokenChecker
        val caller = extra4 as CallingApp
        val callback = extra5 as AsyncCallback
        val token = extra6 as String
        val logger = checker.logger

        logger.info("Validating host...")
        val validation = checker.hostValidator.validate(caller)
        // The mapping runs only when validation succeeds. A failed validation passes through
        // unchanged to toAidlResult.
        val result = validation.map {
            val savedToken = checker.tokenStore.getToken()
            // A blank token never counts as existing. For example, a token of "" against a saved
            // "" gives DOES_NOT_EXIST.
            val exists = if (!token.isBlank() && token == savedToken) {
                IsPushTokenExistResult.EXISTS
            } else {
                IsPushTokenExistResult.DOES_NOT_EXIST
            }
            checker.logger.info("Check result: " + exists.name)
            exists
        }
        val aidlResult = Helpers.toAidlResult(result)
        try {
            callback.a(aidlResult)
        } catch (e: RemoteException) {
            logger.error("Is push token exist result by ipc has failed", e)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runBind(): Any? {
        val binder = extra1 as ServiceBinder
        val action = extra2 as Function2<*, *, *>
        val actionName = extra3 as String
        val responseMapper = extra4 as Function2<*, *, *>
        val errorMapper = extra5 as Function1<*, *>
        val componentResolver = extra6 as Function1<String, ComponentName?>

        // The coroutine suspends until the request's continuation is resumed.
        return suspendCancellableCoroutine<Any?> { continuation ->
            val request = BindRequest(action, actionName, responseMapper, binder.logger(), errorMapper, continuation)
            val service = binder.connection?.service as IInterface?
            val host = binder.connection?.host as Host?
            if (service == null || host == null) {
                // Not connected yet: try every known host until one binds.
                var failure: BindError? = null
                // failure keeps only the most recent error. When every host fails, that last error
                // is the one reported.
                val iterator = binder.hosts.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        binder.logger().error("No available hosts found. Binding has failed, giving up.", null)
                        // With no hosts at all, failure is still null, so a plain BindError is
                        // used.
                        Resumer.resume(request.continuation, request.onError(failure ?: BindError()))
                        // onGivingUp runs only after the continuation has been resumed with the
                        // error.
                        binder.onGivingUp?.invoke()
                        break
                    }
                    val candidate = iterator.next()
                    try {
                        val componentName = componentResolver(candidate.packageName)
                        if (componentName == null) {
                            binder.logger().warn("Component name from host " + candidate.packageName + " is null", null)
                            failure = NoComponentNameError()
                            // A host whose component name cannot be resolved is skipped, and the
                            // next host is tried.
                            continue
                        }
                        val bindResult = binder.bind(candidate, componentName, request)
                        if (bindResult == BindSuccess) {
                            // On success the loop stops without resuming the continuation in this
                            // block.
                            break
                        }
                        failure = ServiceBinder.toBindError(bindResult)
                    } catch (e: SecurityException) {
                        binder.logger().error("No permission to bind to " + candidate.packageName, e)
                        failure = NoPermissionError()
                    } catch (e: Exception) {
                        binder.logger().error("Unable to bind service", e)
                        failure = UnknownBindError(e)
                    }
                }
            } else {
                try {
                    // The request is added to pendingRequests before execute, so it is already
                    // tracked while execute is running.
                    binder.pendingRequests.add(request)
                    request.execute(service, host, BinderCallback(binder, 0))
                } catch (e: RemoteException) {
                    // A RemoteException from execute is logged and not rethrown.
                    binder.logger().warn("RemoteException while executing request", e)
                }
            }
        }
    }
}
