// Stand-in for the VK push SDK's network policy route store (AAR only): the model cache that keeps the
// route data.
package routing

import app.store.ModelCache

internal class RouteStore(val cache: ModelCache)
