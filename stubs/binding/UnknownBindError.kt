// Stand-in for the VK push SDK's UnknownBindError (AAR only): binding threw.
package binding

class UnknownBindError(val cause: Exception) : BindError()
