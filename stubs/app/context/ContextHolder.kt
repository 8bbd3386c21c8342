// Stand-in for the VK push SDK's context holder (AAR only): the context and the network policy route
// store made from it, whose saved route index it fetches by key.
package app.context

import android.content.Context
import app.network.policy.NetworkPolicyRouteData
import app.push.internal.DeferredProvider
import com.vk.push.core.filedatastore.FileDataStore

class ContextHolder(context: Context) : appcontext.ContextHolder(context) {
    private val routeStore = lazy(DeferredProvider(19, this))

    suspend fun fetch(key: String): Int? {
        val data = (routeStore.value as FileDataStore).cache.refreshModel() as NetworkPolicyRouteData?
        return data?.indices?.get(key) as Int?
    }
}
