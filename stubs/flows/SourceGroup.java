// Stand-in for a source group of the RuStore push SDK's flow combiner (AAR only): the type only.
package flows;

public final class SourceGroup {
}
