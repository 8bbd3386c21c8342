package app.analytics

import android.content.Context
import android.os.SystemClock
import b6.Event
import b6.EventSink
import b7.SessionEvent
import bd.DefaultHandler
import bd.Dispatcher
import cd.ContextFlow
import cd.Flow
import g3.DefaultCountry
import g6.ConfigLoader
import g6.TimingsStore
import k7.AppGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import lc.NetworkContext
import app.settings.Collectors
import o6.ContextHolder
import o6.Sender
import pc.AnalyticsHolder
import v6.FeatureKey
import v6.FeatureManager
import java.util.concurrent.Executors
import kotlin.coroutines.resume

class ClientAnalyticsSender(
    context: Context,
    private val baseClientAnalyticsRepository: NetworkContext,
    private val timingsStore: TimingsStore,
    private val featureManager: FeatureManager,
) : EventSink {
    private val sender = Sender(DefaultCountry(context, 0), ContextHolder(context, 0))
    private val sessionStore = AppGraph.instance.get(context)
        .sessionStore.value

    private val eventChannel = Channel<Event>(Channel.BUFFERED)

    init {
        AnalyticsHolder.logger.d("ClientAnalyticsSender")
        // One thread, and each send suspends until its insert completes, so events are stored one
        // at a time in the order they were recorded.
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
        // Later maps win on duplicate keys, so event parameters override collected values, and the
        // encoded feature config overrides everything.
        val paramsMap = senderCollect + repositoryCollect + eventParams
        val configMap = ConfigLoader.load(featureManager)
        val featureConfigMap = AnalyticsHolder.encoder.value.encode(configMap)
        val paramsMapFull = paramsMap + featureConfigMap

        suspendCancellableCoroutine<Unit> { continuation ->
            val sessionEvent = SessionEvent(
                event.kind,
                paramsMapFull,
                System.currentTimeMillis(),
            )
            val serviceHolder = sessionStore.serviceHolder
            val insertFlow = Flow { serviceHolder.insert(sessionEvent) }
            val dispatcher = serviceHolder.dispatcher as Dispatcher
            val flow = Flow(ContextFlow(insertFlow, dispatcher))
            // Resume once the stored event has been handed over
            Collectors.subscribe(flow, DefaultHandler) {
                continuation.resume(Unit)
            }
        }
    }

    override fun record(event: Event) {
        val className = event::class.java.simpleName
        // Keyed by simple class name, so a later event of the same class overwrites the earlier
        // time. The time is stored even if the event is then dropped or disabled.
        timingsStore.timings[className] = SystemClock.elapsedRealtime()

        // trySend does not wait; if the buffer is full, the event is dropped.
        eventChannel.trySend(event)
    }

    private suspend fun isEventEnabled(event: Event): Boolean {
        // Comma-separated list of event kinds that must not be sent
        val disabledEventsString = featureManager.getString(FeatureKey.DISABLED_EVENTS) as CharSequence
        // Entries are not trimmed, so a space after a comma stops that kind from matching.
        val disabledEvents = disabledEventsString.split(",")
        val state = !disabledEvents.contains(event.kind)
        return state
    }
}
