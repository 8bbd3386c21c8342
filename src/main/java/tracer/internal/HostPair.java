package tracer.internal;

import common.ValuePair;

import host.HostInfo;

public final class HostPair {
    public final HostInfo first;
    public final HostInfo second;

    /**
     * Unchecked casts: an element that is not a HostInfo throws ClassCastException, while null
     * passes through.
     */
    public HostPair(ValuePair pair) {
        this.first = (HostInfo) pair.first;
        this.second = (HostInfo) pair.second;
    }
}
