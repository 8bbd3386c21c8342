package ru.evverix.miq.call;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import app.utils.ViewUtilsBase;

public final class CallService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        boolean video = intent != null && intent.getBooleanExtra("video", false);
        String title = intent != null ? intent.getStringExtra("title") : null;
        // Without microphone permission the service stops instead of going foreground.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
            stopSelf();
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            int type = 0;
            // Below API 30 type stays 0; camera is added only when video was requested and the
            // permission is held.
            if (sdkInt >= 30) {
                // Foreground service types: microphone (128), plus camera (64) for video calls
                if (video && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                    // 128 | 64 = 192.
                    type = 128 | 64;
                } else {
                    type = 128;
                }
            }
            try {
                Notification notification = ViewUtilsBase.buildOngoingCallNotification(this, video, title);
                // Three paths by API level: 34 and up, 29 to 33, and the two-argument
                // startForeground below 29, all using notification id 4002.
                if (sdkInt >= 34) {
                    ServiceCompat.Api34Impl.startForeground(this, 4002, notification, type);
                } else if (sdkInt >= 29) {
                    ServiceCompat.Api29Impl.startForeground(this, 4002, notification, type);
                } else {
                    startForeground(4002, notification);
                }
            } catch (Throwable e) {
                stopSelf();
            }
        }
        // 2 is START_NOT_STICKY: the system does not restart the service after killing it.
        return 2;
    }
}
