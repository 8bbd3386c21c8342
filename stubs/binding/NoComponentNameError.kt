// Stand-in for the VK push SDK's NoComponentNameError (AAR only).
package binding

class NoComponentNameError : BindError()
