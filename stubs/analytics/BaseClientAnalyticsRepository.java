// Stand-in for the VK push SDK's base client analytics repository (AAR only): the same parameters as
// BaseAnalyticsRepository.
package analytics;

import appcontext.ContextHolder;

public final class BaseClientAnalyticsRepository extends BaseAnalyticsRepository {
    public BaseClientAnalyticsRepository(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
