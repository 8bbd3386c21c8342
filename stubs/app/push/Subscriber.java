// Stand-in for the VK push SDK's re-subscriber (AAR only): the client config whose logger reports a
// failed re-subscription.
package app.push;

import pushclient.ClientConfig;

public final class Subscriber {
   public final ClientConfig context;

   public Subscriber(ClientConfig context) {
      this.context = context;
   }
}
