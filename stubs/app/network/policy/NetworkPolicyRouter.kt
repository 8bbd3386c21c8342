// Stand-in for the VK push SDK's network policy router (AAR only): picks each service's host from its
// route and keeps the chosen index in the route store, so the next start begins at the host that worked.
package app.network.policy

import app.context.ContextHolder
import app.network.Host
import app.store.ModelCache

internal class NetworkPolicyRouter(private val contextHolder: ContextHolder, private val store: ModelCache) {

    suspend fun loadRouteIndex(route: Route): Int = contextHolder.fetch(route.serviceId.name) ?: 0

    suspend fun resolveRoute(route: Route): Host = route.hosts[loadRouteIndex(route) % route.hosts.size] as Host

    suspend fun switchToNextRoute(routeSet: RouteSet, failed: Host): Host {
        val hosts = routeSet.route.hosts
        val next = (hosts.indexOf(failed) + 1) % hosts.size
        saveRouteIndex(routeSet.route.serviceId.name, next, routeSet.route)
        return hosts[next] as Host
    }

    suspend fun saveRouteIndex(key: String, index: Int, route: Route): Boolean {
        val updated = IndexMapUpdater(key, index).invoke(store.refreshModel()) as NetworkPolicyRouteData
        return store.saveModel(updated).isSuccess
    }
}
