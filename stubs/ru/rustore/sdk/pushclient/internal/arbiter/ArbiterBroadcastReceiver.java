// Stand-in for the RuStore push SDK's arbiter broadcast receiver (AAR only): logs what it receives
// through its owner-tagged logger.
package ru.rustore.sdk.pushclient.internal.arbiter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.internal.DeferredProvider;
import logging.ClientLogger;

public final class ArbiterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ((ClientLogger) new DeferredProvider(5, this).invoke()).log("Arbiter update received: " + intent.getAction());
    }
}
