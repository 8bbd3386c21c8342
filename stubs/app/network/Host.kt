// Stand-in for the VK push SDK's network host (AAR only): a base URL.
package app.network

data class Host(val url: String)
