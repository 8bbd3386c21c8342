/*
 * Queues analytics events and saves them one at a time on a background thread. record stamps the
 * event's class name with the elapsed time and offers the event to a channel. A coroutine started
 * in init reads the channel in order and passes each event to sendEvent. sendEvent drops disabled
 * kinds, merges all parameter sources, and waits until the store has taken the event.
 */
package app.analytics

import android.content.Context
import android.os.SystemClock
import analytics.AnalyticsHolder
import analytics.AppGraph
import analytics.BaseClientAnalyticsRepository
import analytics.DeviceCountryProvider
import analytics.DeviceParameterCollector
import analytics.Event
import analytics.EventSink
import analytics.PackageNameProvider
import analytics.StoredEvent
import analytics.TimingsStore
import featureflags.ConfigLoader
import featureflags.FeatureKey
import featureflags.FeatureManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import oneshot.DefaultHandler
import oneshot.OneShotTask
import oneshot.Scheduler
import oneshot.SubscribeOnTask
import oneshot.Subscriptions
import java.util.concurrent.Executors
import kotlin.coroutines.resume

class ClientAnalyticsSender(
    context: Context,
    private val baseClientAnalyticsRepository: BaseClientAnalyticsRepository,
    private val timingsStore: TimingsStore,
    private val featureManager: FeatureManager,
) : EventSink {
    private val sender = DeviceParameterCollector(DeviceCountryProvider(context, 0), PackageNameProvider(context, 0))
    private val sessionStore = AppGraph.instance.get(context)
        .database.value

    /**
     * record offers events here with trySend, so the caller never suspends.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)

    init {
        AnalyticsHolder.logger.d("ClientAnalyticsSender")
        // With one thread, and sendEvent suspending until the insert completes, events are stored
        // strictly in arrival order.
        val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        scope.launch {
            for (event in eventChannel) {
                sendEvent(event)
            }
        }
    }

    private suspend fun sendEvent(event: Event) {
        if (!isEventEnabled(event)) return

        val senderCollect = sender.collect()
        val repositoryCollect = baseClientAnalyticsRepository.fetch()
        val eventParams = event.parameters()
        // Map plus lets later maps win on shared keys, so an event parameter overrides a
        // repository one, which overrides a device one.
        val paramsMap = senderCollect + repositoryCollect + eventParams
        val configMap = ConfigLoader.load(featureManager)
        val featureConfigMap = AnalyticsHolder.encoder.value.encode(configMap)
        // Encoded feature-config entries are added last, so they override every earlier source.
        val paramsMapFull = paramsMap + featureConfigMap

        suspendCancellableCoroutine<Unit> { continuation ->
            val sessionEvent = StoredEvent(
                event.kind,
                paramsMapFull,
                System.currentTimeMillis(),
            )
            val serviceHolder = sessionStore.eventStore
            val insertFlow = OneShotTask { serviceHolder.insert(sessionEvent) }
            val dispatcher = serviceHolder.scheduler as Scheduler
            // The insert is subscribed on the store's own scheduler, not on the channel's thread.
            val flow = OneShotTask(SubscribeOnTask(insertFlow, dispatcher))
            // Resume once the stored event has been handed over
            Subscriptions.subscribe(flow, DefaultHandler) {
                continuation.resume(Unit)
            }
        }
    }

    override fun record(event: Event) {
        val className = event::class.java.simpleName
        // The key is the simple class name, so each event of a class overwrites the previous
        // timestamp for that class.
        timingsStore.timings[className] = SystemClock.elapsedRealtime()

        eventChannel.trySend(event)
    }

    private suspend fun isEventEnabled(event: Event): Boolean {
        // Comma-separated list of event kinds that must not be sent
        val disabledEventsString = featureManager.getString(FeatureKey.DISABLED_EVENTS) as CharSequence
        // Entries are not trimmed, so "a, b" yields " b", which does not match kind "b".
        val disabledEvents = disabledEventsString.split(",")
        val state = !disabledEvents.contains(event.kind)
        return state
    }
}
