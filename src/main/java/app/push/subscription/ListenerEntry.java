/*
 * Pairs an optional observer with an optional subscriber; SubscriptionCompleter notifies the
 * observer on success and the subscriber on failure.
 */
package app.push.subscription;

import app.push.Subscriber;

public final class ListenerEntry {

   public final Observer observer;
   public final Subscriber subscriber;


   public ListenerEntry(Observer observer, Subscriber subscriber) {
      this.observer = observer;
      this.subscriber = subscriber;
   }
}
