// Stand-in for the VK push SDK's NoPermissionError (AAR only).
package binding

class NoPermissionError : BindError()
