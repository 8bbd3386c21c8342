// Stand-in for the VK push SDK's device parameter collector (AAR only).
package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DeviceParameterCollector {
    public final Function0<String> country;
    public final Function0<String> packageName;

    public DeviceParameterCollector(Function0<String> country, Function0<String> packageName) {
        this.country = country;
        this.packageName = packageName;
    }

    public Map<String, Object> collect() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("device_country", country.invoke());
        params.put("app_package_name", packageName.invoke());
        return params;
    }
}
