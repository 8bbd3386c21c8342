// Stand-in for the per-source state slot of the RuStore push SDK's flow combiner (AAR only): the type only.
package app.push.internal;

public final class SourceState {
}
