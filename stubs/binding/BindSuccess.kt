// Stand-in for the VK push SDK's successful bind result (AAR only).
package binding

object BindSuccess
