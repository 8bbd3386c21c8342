// Stand-in for the VK push SDK's com.vk.push.core.base.AidlResult (AAR only): the data an IPC call
// answers with, or the error it failed with.
package com.vk.push.core.base;

import android.os.Parcelable;

public final class AidlResult<T extends Parcelable> {
    public final T data;
    public final Throwable error;

    public AidlResult(T data) {
        this(data, null);
    }

    public AidlResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }
}
