package ru.evverix.miq.push.fcm

import android.content.Context
import android.content.Intent
import app.runtime.ActionHandler
import com.google.firebase.messaging.FirebaseMessaging

/** FCM: asks Firebase for the token and hands it to [ru.evverix.miq.push.PushReceiver]. */
object FcmPush {
    const val PROVIDER = "fcm"

    /** PushManager calls this by reflection; false when Firebase cannot be reached. */
    @JvmStatic
    fun start(context: Context): Boolean = try {
        // ActionHandler's default branch passes the token on to handleToken.
        val listener = ActionHandler(8, context.applicationContext)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token: String -> listener.invoke(token) }
        true
    } catch (e: Exception) {
        false
    }

    /** The same internal broadcast as RustorePush sends, with provider "fcm". */
    @JvmStatic
    fun handleToken(context: Context, token: String) {
        context.sendBroadcast(
            Intent("ru.evverix.miq.PUSH")
                .setPackage(context.packageName)
                .putExtra("kind", "token")
                .putExtra("provider", PROVIDER)
                .putExtra("token", token),
        )
    }
}
