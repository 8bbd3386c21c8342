/*
 * Exercises incoming push handling against the test server. Each test first creates chats,
 * messages, calls or conferences on the server. It then hands a small payload, a type "t" plus a
 * "g" or "c" id, to PushHandler.onPush or to the PushReceiver broadcast, and checks what
 * NotificationManager holds. The handler looks the details up on the server as the stored user, so
 * the text comes from server data. The ids used are a chat's id hashCode for messages, 4001 for an
 * incoming call, and the call or conference id's hashCode for missed calls and invites.
 */
package app.push

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
import ru.evverix.miq.push.PushReceiver
import server.ServerTest

@RunWith(RobolectricTestRunner::class)
class PushInTest : ServerTest() {
    private lateinit var app: MiqApp
    private lateinit var nm: NotificationManager
    private lateinit var me: String
    private lateinit var peer: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as MiqApp
        // Granting POST_NOTIFICATIONS lets the handler post; every test asserts on what was
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        nm = app.getSystemService(NotificationManager::class.java)!!
        me = newUser("Я")
        peer = newUser("Аня")
        // The handler queries the server with this stored session, as me.
        app.getRepo().sessionStore.saveSession(sessionOf(me))
    }

    /** Runs the push as the receiver's coroutine does, idling the main looper until it ends. */
    private fun push(payload: String) {
        // The push runs on IO, off the main thread. The loop idles the main looper so that work
        // posted there can run, and fails after 15 s.
        val job = GlobalScope.launch(Dispatchers.IO) { PushHandler.onPush(app, payload) }
        val end = System.currentTimeMillis() + 15_000
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("push not handled: $payload")
            Thread.sleep(10)
        }
    }

    private fun posted(id: Int): Notification? = shadowOf(nm).getNotification(id)

    /** The last message of a MessagingStyle notification: sender and text. */
    private fun message(n: Notification): Pair<CharSequence?, CharSequence?> {
        // MessagingStyle keeps its messages as a bundle array in the extras; only the last one is
        // checked.
        val messages = Notification.MessagingStyle.Message.getMessagesFromBundleArray(
            n.extras.getParcelableArray(Notification.EXTRA_MESSAGES),
        )
        return messages.last().let { it.senderPerson?.name to it.text }
    }

    private fun msg(groupId: String) = """{"t":"msg","g":"$groupId"}"""

    @Test
    fun msgWakePostsMessageNotificationWithCleanedPreview() {
        // Unlike previewOffShowsCountAndGroupTitle, this sets the push prefs, and the notification
        // shows the message text.
        server.setPushPrefs(me, true, true)
        val chat = server.addGroup("direct", "", peer, me)
        server.postMessage(chat, peer, ":re:m1: :fwd:Bob: смотри :att:image:${java.util.UUID.randomUUID()}:\n\n  вот")
        // Through the receiver, as a push provider hands the wake over.
        app.sendBroadcast(
            Intent(app, PushReceiver::class.java).setAction("ru.evverix.miq.PUSH")
                .putExtra("provider", "fcm").putExtra("kind", "wake").putExtra("data", msg(chat)),
        )
        // The broadcast returns before the work finishes, so this polls instead of using push.
        await("message notification") { posted(chat.hashCode()) != null }
        val n = posted(chat.hashCode())!!
        // Traced cleanup: ":re:m1: " is dropped, ":fwd:Bob: " becomes "↪ " without the name,
        // ":att:image:<uuid>:" becomes "📷 Фото", and the blank lines and indent collapse to one
        // space before "вот".
        assertEquals("Аня" to "↪ смотри 📷 Фото вот", message(n).let { it.first.toString() to it.second.toString() })
        assertEquals(listOf("Ответить", "Прочитано"), n.actions.map { it.title.toString() })
        // "reply" is the key under which the typed answer comes back with the REPLY intent.
        assertEquals("reply", n.actions[0].remoteInputs.single().resultKey)
        assertEquals("ru.evverix.miq.REPLY", shadowOf(n.actions[0].actionIntent).savedIntent.action)
        assertEquals("ru.evverix.miq.READ", shadowOf(n.actions[1].actionIntent).savedIntent.action)
    }

    @Test
    fun previewOffShowsCountAndGroupTitle() {
        val chat = server.addGroup("group", "Команда", peer, me)
        // Three unread messages lead to the count 3 asserted below.
        repeat(3) { server.postMessage(chat, peer, "секрет $it") }
        push(msg(chat))
        val n = posted(chat.hashCode())!!
        assertEquals("Команда", n.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE).toString())
        // With no preview, a count replaces the message text, and the group's title is still
        // shown.
        assertEquals("Новых сообщений: 3", message(n).second.toString())
    }

    @Test
    fun genericNotificationWhenChatListFails() {
        val chat = server.addGroup("direct", "", peer, me)
        server.postMessage(chat, peer, "привет")
        // beforeRpc makes the chat-list call fail, so the handler falls back to a generic sender
        // and text.
        server.beforeRpc["list_my_chat_groups"] = Runnable { throw IllegalStateException("down") }
        push(msg(chat))
        assertEquals("MiQ" to "Новое сообщение", message(posted(chat.hashCode())!!).let { it.first.toString() to it.second.toString() })
    }

    @Test
    fun incomingCallPostsOnceWithAnswerAndDecline() {
        val call = server.startCall(peer, me, true)
        push("""{"t":"call","c":"$call"}""")
        val n = posted(4001)!!
        // FLAG_INSISTENT makes the call's sound repeat until the user acts.
        assertTrue(n.flags and Notification.FLAG_INSISTENT != 0)
        assertEquals("Аня", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Входящий видеозвонок MiQ", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val answer = n.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)!!
        // Answering opens the chat page with the call id as its "call" query parameter.
        assertTrue(shadowOf(answer).savedIntent.dataString!!.endsWith("/chat?call=$call"))
        val decline = shadowOf(n.extras.getParcelable(Notification.EXTRA_DECLINE_INTENT, PendingIntent::class.java)!!).savedIntent
        assertEquals("ru.evverix.miq.DECLINE" to call, decline.action to decline.getStringExtra("call"))
        // A repeated push for the same call within a minute shows nothing again.
        nm.cancelAll()
        push("""{"t":"call","c":"$call"}""")
        assertNull(posted(4001))
    }

    @Test
    fun callEndCancelsAndShowsMissedOnlyForCallShownHere() {
        val shown = server.startCall(peer, me, false)
        push("""{"t":"call","c":"$shown"}""")
        assertNotNull(posted(4001))
        server.setCall(peer, shown, "ended")  // hung up before an answer: missed
        push("""{"t":"call_end","c":"$shown"}""")
        // call_end removes the ringing notification under 4001.
        assertNull(posted(4001))
        // The missed-call notice is posted under the call id's hashCode, not 4001.
        assertEquals("Пропущенный звонок", posted(shown.hashCode())!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val notShown = server.startCall(peer, me, false)
        server.setCall(peer, notShown, "ended")
        push("""{"t":"call_end","c":"$notShown"}""")
        // This call never rang here, so its end shows no missed notice.
        assertNull(posted(notShown.hashCode()))
    }

    @Test
    fun conferenceInviteOnlyForOthersLiveConference() {
        val group = server.addGroup("group", "Команда", peer, me)
        // peer starts theirs and me starts mine, so only theirs comes from another user.
        val theirs = server.startConference(group, peer, "Планёрка")
        val mine = server.startConference(group, me, "Моя")
        // A random id the server does not know stands for a conference that no longer exists.
        val gone = java.util.UUID.randomUUID().toString()
        push("""{"t":"conf","c":"$theirs"}""")
        push("""{"t":"conf","c":"$mine"}""")
        push("""{"t":"conf","c":"$gone"}""")
        assertEquals("Конференция: Планёрка", posted(theirs.hashCode())!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Only the invite for theirs was posted; mine and the unknown id produced nothing.
        assertEquals(1, shadowOf(nm).size())
    }

    @Test
    fun nothingPostedInForegroundForBadIdsOrMalformedPayload() {
        val chat = server.addGroup("direct", "", peer, me)
        server.postMessage(chat, peer, "привет")
        // An id that is not a UUID, truncated JSON and a non-object payload all post nothing.
        push(msg("not-a-uuid"))
        push("{\"t\":\"msg\"")
        push("[1,2]")
        assertEquals(0, shadowOf(nm).size())
        // The device installs the manifest's providers (the process lifecycle's among them) at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwner.Initializer::class.java)
        // setup resumes the activity, so the process counts as being in the foreground for the
        // next two pushes.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        push(msg(chat))
        // Neither a valid message nor a valid call shows a notification while in the foreground.
        push("""{"t":"call","c":"${server.startCall(peer, me, false)}"}""")
        // The activity is torn down only after both pushes have been handled.
        activity.pause().stop().destroy()
        assertEquals(0, shadowOf(nm).size())
    }
}
