// Stand-in for the RuStore app, which the push SDK asks for tokens: one push token per project, made on
// the first request and kept until it is deleted.
package client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RuStoreApp {
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized String getToken(String projectId) {
        String token = tokens.get(projectId);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(projectId, token);
        }
        return token;
    }

    public static synchronized void deleteToken(String projectId) {
        tokens.remove(projectId);
    }
}
