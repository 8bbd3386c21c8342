// Stand-in for the RuStore push SDK's client configuration (AAR only): the logger it was set up with.
package pushclient;

import logging.ClientLogger;

public final class ClientConfig {
   public final ClientLogger logger;

   public ClientConfig(ClientLogger logger) {
      this.logger = logger;
   }
}
