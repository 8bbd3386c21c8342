/*
 * Unpacks a Kotlin Pair into two HostInfo fields; elements of any other type throw
 * ClassCastException.
 */
package tracer.internal;

import kotlin.Pair;

import host.HostInfo;

public final class HostPair {
    public final HostInfo first;
    public final HostInfo second;

    public HostPair(Pair pair) {
        this.first = (HostInfo) pair.getFirst();
        this.second = (HostInfo) pair.getSecond();
    }
}
