// Stand-in for the RuStore push SDK's token repository (AAR only): its token store.
package token;

import data.TokenStore;

public final class TokenRepository {
    public final TokenStore store;

    public TokenRepository(TokenStore store) {
        this.store = store;
    }
}
