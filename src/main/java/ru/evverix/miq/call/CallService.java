/*
 * Runs an ongoing call as a foreground service. It reads a video flag and a title from the start
 * intent and stops itself if microphone permission is missing; otherwise it posts an ongoing-call
 * notification and moves into the foreground. On Android R and later it declares the microphone
 * service type, and adds the camera type only for a video call with camera permission granted. It
 * cannot be bound and is not restarted after the system kills it.
 */
package ru.evverix.miq.call;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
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
        // A null intent or a missing extra is treated as an audio-only call with a null title.
        boolean video = intent != null && intent.getBooleanExtra("video", false);
        String title = intent != null ? intent.getStringExtra("title") : null;
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            // Below R the type stays 0, and that 0 is what the Q-level call receives.
            int type = 0;
            if (sdkInt >= Build.VERSION_CODES.R) {
                // Foreground service types: microphone, plus camera for video calls
                if (video && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
                } else {
                    type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                }
            }
            // Any throwable from building the notification or entering the foreground stops the
            // service instead of letting the exception propagate.
            try {
                Notification notification = ViewUtilsBase.buildOngoingCallNotification(this, video, title);
                // API 34+ and API 29+ use the typed startForeground. Older versions use the
                // untyped one, and all three post notification id 4002.
                if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceCompat.Api34Impl.startForeground(this, 4002, notification, type);
                } else if (sdkInt >= Build.VERSION_CODES.Q) {
                    ServiceCompat.Api29Impl.startForeground(this, 4002, notification, type);
                } else {
                    startForeground(4002, notification);
                }
            } catch (Throwable e) {
                stopSelf();
            }
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }
}
