// Stand-in for a bundled store client's suspend lambda (AAR only): kind 0 sends an unregistered
// request, kind 1 a registered one.
package store;

import kotlin.jvm.functions.Function2;

public final class RequestTask implements Function2<Object, Object, Object> {
    private final StoreClient client;
    private final StoreRequest request;
    private final int kind;

    public RequestTask(StoreClient client, StoreRequest request, Object continuation, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return client.send(request, kind == 1);
    }
}
