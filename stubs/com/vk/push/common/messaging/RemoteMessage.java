// Stand-in for the VK push SDK's com.vk.push.common.messaging.RemoteMessage (AAR only): the message
// bundle, under its minified field name a.
package com.vk.push.common.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    public final Bundle a;

    public RemoteMessage(Bundle data) {
        this.a = data;
    }
}
