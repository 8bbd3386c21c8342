// Stand-in for the UnifiedPush connector's token factory lambda (AAR only): makes a new registration token.
package registration;

import android.content.Context;

import java.util.UUID;

public final class TokenFactory {
    public final Context context;
    public final int kind;

    public TokenFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public String invoke() {
        return UUID.randomUUID().toString();
    }
}
