// Stand-in for the future a CallbackToFutureAdapter.Completer belongs to (served only as an AAR): only
// a parameter type.
package completion;

public class CompletionResult {
}
