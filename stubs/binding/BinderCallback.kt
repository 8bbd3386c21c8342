// Stand-in for the VK push SDK's merged binder callbacks (AAR only): kind 0 drops a finished request
// from the binder's pending list.
package binding

class BinderCallback(private val binder: ServiceBinder, private val kind: Int) : (BindRequest) -> Unit {
    override fun invoke(request: BindRequest) {
        binder.pendingRequests.remove(request)
    }
}
