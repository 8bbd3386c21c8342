// Stand-in for the VK push SDK's AIDL callback com.vk.push.core.base.AsyncCallback (AAR only): a, under
// its minified name, delivers the result.
package com.vk.push.core.base;

import android.os.RemoteException;

public interface AsyncCallback {
    void a(AidlResult result) throws RemoteException;
}
