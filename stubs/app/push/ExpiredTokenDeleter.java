// Stand-in for the RuStore push SDK's expired token deletion (AAR only): execute deletes the stored
// push token; DeleteTokensContinuation re-enters it.
package app.push;

import data.TokenStore;
import log.Logger;

public final class ExpiredTokenDeleter {
    public final TokenStore tokenStore;
    public final Logger logger;

    public ExpiredTokenDeleter(TokenStore tokenStore, Logger logger) {
        this.tokenStore = tokenStore;
        this.logger = logger;
    }

    public Object execute(Object continuation) {
        String token = tokenStore.getToken();
        if (token != null && tokenStore.deleteToken(token)) {
            logger.info("Expired push token deleted");
        }
        return kotlin.Unit.INSTANCE;
    }
}
