// Stand-in for the RuStore push SDK's base analytics repository (AAR only): the parameters every
// analytics event carries, with the country code looked up once.
package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.push.internal.DeferredProvider;
import appcontext.ContextHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseAnalyticsRepository {
    public final ContextHolder contextHolder;
    public final Lazy countryCode;

    public BaseAnalyticsRepository(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
        this.countryCode = LazyKt.lazy(new DeferredProvider(8, this));
    }

    public Map<String, Object> fetch() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("country_code", countryCode.getValue());
        params.put("package_name", contextHolder.context.getPackageName());
        return params;
    }
}
