// Stand-in for the VK push SDK's live service connection (AAR only): the bound service and its host.
package binding

class Connection(val service: Any?, val host: Any?)
