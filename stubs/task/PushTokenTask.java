// Stand-in for the RuStore push SDK's token task (AAR only): the task state that SubscriptionCompleter
// settles with the push token, with its success listeners.
package task;

import app.context.SubscriptionState;

public final class PushTokenTask extends SubscriptionState<String> {
}
