package unifiedpush

import app.runtime.ActionHandler
import distributor.DistributorResolver
import ru.evverix.miq.MiqApp

/** Takes each new UnifiedPush endpoint; set by [startUnifiedPush], called by [binder.UpBinder]. */
@Volatile
var endpointHandler: ((String) -> Unit)? = null

/**
 * Uses the current or default distributor and registers with it (ActionHandler kind 7). The
 * distributor answers with an endpoint through UpService, which reaches [onEndpoint].
 */
fun startUnifiedPush(app: MiqApp, onEndpoint: (String) -> Unit) {
    endpointHandler = onEndpoint
    DistributorResolver.resolve(app, ActionHandler(7, app.getPush()))
}
