// Stand-in for the RuStore push SDK's token store (AAR only): the current push token and its type,
// in memory.
package data;

import token.PushToken;

public final class TokenStore {
    private String token;
    private String type;

    public synchronized String getToken() {
        return token;
    }

    public synchronized PushToken getToken(boolean refresh) {
        return new PushToken(token, type);
    }

    public synchronized void saveToken(String token, String type) {
        this.token = token;
        this.type = type;
    }

    /* Removes token if it is the stored one; false when it is not. */
    public synchronized boolean deleteToken(String token) {
        if (this.token == null || !this.token.equals(token)) {
            return false;
        }
        this.token = null;
        this.type = null;
        return true;
    }
}
