/*
 * Checks what the app does when a notification action, a service or a background poll runs under
 * Robolectric against the ChatServer test server. setUp grants notification permission, creates a
 * user and a peer who share a direct chat, and saves the user's session, so each test starts
 * signed in. Actions go to ActionReceiver as broadcasts. The tests then use await until the server
 * or the NotificationManager shadow shows the effect, and they read the repository through
 * offMain, off the main looper that await keeps idling. Notification ids are asserted as the chat
 * id's hashCode, the call id's hashCode, 4001 for an incoming call and 4002 for the call service.
 */
package ru.evverix.miq.call

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.push.PushHandler
import app.utils.ViewUtilsBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evverix.miq.MiqApp
import ru.evverix.miq.push.BootReceiver
import ru.evverix.miq.push.KeepAliveService
import ru.evverix.miq.push.PollWorker
import server.ServerTest

@RunWith(RobolectricTestRunner::class)
class ActionsTest : ServerTest() {
    private lateinit var app: MiqApp
    private lateinit var nm: NotificationManager
    private lateinit var me: String
    private lateinit var peer: String
    private lateinit var chat: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as MiqApp
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        nm = app.getSystemService(NotificationManager::class.java)!!
        me = newUser("Я")
        peer = newUser("Аня")
        chat = server.addGroup("direct", "", peer, me)
        app.getRepo().sessionStore.saveSession(sessionOf(me))
    }

    /** Runs block off the main thread, idling the main looper until it ends. */
    private fun <T> offMain(block: suspend () -> T): T {
        // Running on IO and polling isCompleted lets the main looper keep working while block
        // runs. runBlocking then only collects a finished result, rethrowing block's exception if
        // it failed.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        await("background work") { job.isCompleted }
        return runBlocking { job.await() }
    }

    private fun posted(id: Int): Notification? = shadowOf(nm).getNotification(id)

    /** Sends a notification action to ActionReceiver, as the notification's PendingIntent does. */
    private fun action(action: String, configure: Intent.() -> Unit) {
        app.sendBroadcast(Intent(app, ActionReceiver::class.java).setAction(action).apply(configure))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds the intent the way a direct reply arrives: the text goes under the RemoteInput key
     * reply and the chat id under the group extra.
     */
    private fun reply(groupId: String, text: String) = action("ru.evverix.miq.REPLY") {
        putExtra("group", groupId)
        RemoteInput.addResultsToIntent(
            arrayOf(RemoteInput.Builder("reply").build()), this, Bundle().apply { putCharSequence("reply", text) },
        )
    }

    private fun showChat() {
        // Posts a chat notification directly, so a later action can be seen to remove it under id
        // chat.hashCode().
        ViewUtilsBase.showMessageNotification(app, chat, "Аня", true, "Аня", "привет", 1)
        assertNotNull(posted(chat.hashCode()))
    }

    private fun lastBody(): String? = offMain { app.repo.getChatGroupThread(chat) }.messages.lastOrNull()?.body

    @Test
    fun replySendsTextCutTo2000AndClearsNotification() {
        showChat()
        // 2500 letters with two spaces on each side. The check below expects the spaces trimmed
        // and the letters cut to exactly 2000.
        reply(chat, "  " + "я".repeat(2500) + "  ")
        await("reply sent and notification cleared") { lastBody() != null && posted(chat.hashCode()) == null }
        assertEquals("я".repeat(2000), lastBody())
    }

    @Test
    fun failedReplyPostsUnsentNotificationAndBlankReplySendsNothing() {
        // The signed-in user is not a member of this chat, so the reply is expected to fail and
        // leave a notification titled Не отправлено under that chat's id.
        val stranger = server.addGroup("direct", "", peer, newUser("Чужой"))
        reply(stranger, "не дойдёт")
        await("unsent notification") { posted(stranger.hashCode()) != null }
        assertEquals("Не отправлено", posted(stranger.hashCode())!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        showChat()
        // The send RPC's hit count is taken before and after the reply. Equal counts show that a
        // blank reply made no request, yet its notification is still cleared.
        val sends = server.hits("/rest/v1/rpc/send_chat_group_message")
        reply(chat, "   ")
        await("notification cleared") { posted(chat.hashCode()) == null }
        assertEquals(sends, server.hits("/rest/v1/rpc/send_chat_group_message"))
    }

    @Test
    fun readMarksChatReadAndClearsNotification() {
        server.postMessage(chat, peer, "привет")
        showChat()
        action("ru.evverix.miq.READ") { putExtra("group", chat) }
        await("chat read and notification cleared") {
            // Both must hold together: no notification for the chat, and zero unread for it in the
            // server's group list.
            posted(chat.hashCode()) == null && offMain { app.repo.listMyChatGroups() }.single { it.groupId == chat }.unread == 0
        }
    }

    @Test
    fun declineSetsCallDeclinedAndClearsCallNotification() {
        val call = server.startCall(peer, me, false)
        // An incoming-call notification is posted by hand under 4001, so the decline can be seen
        // to cancel it.
        nm.notify(4001, Notification.Builder(app, "calls_incoming").setSmallIcon(ru.evverix.miq.R.drawable.miq_notification).build())
        action("ru.evverix.miq.DECLINE") { putExtra("call", call) }
        // await polls the call's status on the server until it reads declined. Only then is the
        // notification checked.
        await("call declined") { offMain { app.repo.fetchCallState(call) }.status == "declined" }
        assertNull(posted(4001))
    }

    @Test
    fun callServiceNeedsMicrophoneAndAddsCameraOnlyForVideoWithPermission() {
        val video = Intent(app, CallService::class.java).putExtra("video", true).putExtra("title", "Аня")
        // Without RECORD_AUDIO the service is expected to stop itself, even when video is asked
        // for.
        val denied = Robolectric.buildService(CallService::class.java, video).create().startCommand(0, 1).get()
        assertTrue(shadowOf(denied).isStoppedBySelf)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With the microphone granted but not the camera, a video request still runs in the
        // foreground under 4002, as microphone-only.
        val audioOnly = Robolectric.buildService(CallService::class.java, video).create().startCommand(0, 2).get()
        assertEquals(4002, shadowOf(audioOnly).lastForegroundNotificationId)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, audioOnly.foregroundServiceType)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera joins the type only when video is asked for and CAMERA is granted. The voice case
        // below has the permission but still gets microphone only.
        val withCamera = Robolectric.buildService(CallService::class.java, video).create().startCommand(0, 3).get()
        assertEquals(
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA,
            withCamera.foregroundServiceType,
        )
        val voice = Robolectric.buildService(CallService::class.java, Intent(video).putExtra("video", false))
            .create().startCommand(0, 4).get()
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, voice.foregroundServiceType)
    }

    @Test
    fun keepAliveLoopShowsIncomingCallAndNewMessages() {
        server.postMessage(chat, peer, "привет")
        server.startCall(peer, me, false)
        // destroy sits in finally so the service started here is destroyed even when the wait
        // times out.
        val service = Robolectric.buildService(KeepAliveService::class.java).create().startCommand(0, 1)
        try {
            await("incoming call and message") { posted(4001) != null && posted(chat.hashCode()) != null }
        } finally {
            service.destroy()
        }
    }

    @Test
    fun bootStartsServiceOnlyForBootOrUpdateWithKeepAliveOn() {
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        BootReceiver().onReceive(app, boot)
        // keep_alive is off at first, so boot starts nothing. With it on, a locale change still
        // starts nothing, while boot and package replacement each start KeepAliveService.
        assertNull(shadowOf(app).nextStartedService)
        app.push.prefs.edit().putBoolean("keep_alive", true).apply()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_LOCALE_CHANGED))
        assertNull(shadowOf(app).nextStartedService)
        BootReceiver().onReceive(app, boot)
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertNotNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun pollWorkerRetriesWithoutAccountAndOtherwiseNotifies() {
        server.postMessage(chat, peer, "привет")
        app.getRepo().sessionStore.clear()
        // With no saved session the worker returns retry and posts nothing, even though a message
        // is waiting on the server.
        assertEquals(ListenableWorker.Result.retry(), offMain { PollWorker(app, WorkerParameters(0)).doWork() })
        assertNull(posted(chat.hashCode()))
        app.getRepo().sessionStore.saveSession(sessionOf(me))
        // A call shown here and then missed: the poll clears it and posts the missed call.
        val call = server.startCall(peer, me, false)
        offMain { PushHandler.handleIncomingCall(app, call) }
        assertNotNull(posted(4001))
        server.setCall(peer, call, "ended")
        // After setCall ends the call, one successful poll must post the chat message, cancel 4001
        // and post the missed call under the call id's hashCode.
        assertEquals(ListenableWorker.Result.success(), offMain { PollWorker(app, WorkerParameters(0)).doWork() })
        assertNotNull(posted(chat.hashCode()))
        assertNull(posted(4001))
        assertNotNull(posted(call.hashCode()))
    }
}
