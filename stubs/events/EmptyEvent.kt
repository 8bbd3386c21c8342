// Stand-in for the RuStore push SDK's payload-free event (AAR only).
package events

object EmptyEvent
