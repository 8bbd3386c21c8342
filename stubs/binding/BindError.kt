// Stand-in for the VK push SDK's bind error (AAR only): why no host could be bound.
package binding

open class BindError
