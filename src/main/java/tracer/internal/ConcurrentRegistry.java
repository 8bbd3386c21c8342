/*
 * Wraps one raw-typed ConcurrentHashMap, exposed as a public final field.
 */
package tracer.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}
