/*
 * Mixes a view-callback base class with unrelated static helpers for preferences, notifications,
 * JSON, gzip, stream reading and reflection. Subclasses implement the abstract position, drag and
 * capture callbacks; the instance helpers set alpha and private view flags through fallbacks
 * cached in static fields that every instance shares. The notification helpers build channel-bound
 * notifications and, except for the ongoing-call builder, send them through
 * postNotificationIfAllowed, which checks permission, app and channel state before posting.
 * Channels must be created by createNotificationChannels before notifications naming those channel
 * ids can be shown. The other static helpers are stateless conversions, apart from the cached
 * SharedPreferences instance.
 */
package app.utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.content.PermissionChecker;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.ViewModel;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.ConditionallySupportedFeature;

import com.vk.push.core.base.AidlResult;

import model.ConnectionInfo;
import model.ConnectionSettings;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import ru.evverix.miq.MainActivity;
import ru.evverix.miq.MiqApp;
import ru.evverix.miq.R;
import ru.evverix.miq.call.ActionReceiver;
import ru.evverix.miq.call.CallService;
import ru.evverix.miq.data.Call;
import ru.evverix.miq.data.ChatRow;
import ru.evverix.miq.data.PushPrefs;

import app.push.CancelNotificationLambda;
import app.push.NotificationLambda;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;

import kotlin.ranges.IntRange;

import kotlin.ResultKt;

import errors.ErrorMapper;

import builders.ListBuilder;

import api.ApiError;

public abstract class ViewUtilsBase {

  private static final String TAG = "ViewUtilsBase";
  /**
   * Reflective handle to View's private flags field, looked up once and shared by all instances;
   * stays null when the lookup failed.
   */
  public static Field viewFlagsField;
  /**
   * Set after the first lookup attempt, whether it succeeded or not, so a missing field is never
   * searched for again.
   */
  public static boolean viewFlagsFetched;

  /**
   * Detects if setTransitionAlpha is available once instead of with a try-catch block every time
   * alpha is changed.
   */
  public static boolean sTransitionAlphaSet = true;
  /**
   * Cached by getPreferences; the first Context passed in decides which storage is used for the
   * life of the process.
   */
  public static SharedPreferences prefs;

  /**
   * Subclasses supply these callbacks; the two clamp methods take a proposed left or top
   * coordinate and return the int position to use instead.
   */
  public abstract void onViewPositionChanged(View changedView, int left, int top);

  public void onVisibilityChanged(View changedView, int visibility) {}

  public abstract void onViewDragStateChanged(int state);

  public abstract int clampViewPositionHorizontal(View child, int left);

  public abstract int clampViewPositionVertical(View child, int top);

  public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

  public abstract boolean tryCaptureView(View view, int pointerId);

  /**
   * A NoSuchMethodError clears the static flag, so from then on every instance calls setAlpha
   * directly without retrying the newer method.
   */
  public void setAlphaCompat(View view, float alpha) {
    if (sTransitionAlphaSet) {
      try {
        view.setTransitionAlpha(alpha);
        return;
      } catch (NoSuchMethodError e) {
        sTransitionAlphaSet = false;
      }
    }

    view.setAlpha(alpha);
  }

  /**
   * Overridable default: no inset.
   */
  public int getBoundaryInset(View child) {
    return 0;
  }

  /**
   * Overridable default: no flags.
   */
  public int getFlagsDefault() {
    return 0;
  }

  /**
   * On the first call the field lookup is tried; if it fails, this and every later call do
   * nothing. An IllegalAccessException on read or write is ignored, leaving the view unchanged.
   */
  public void setViewFlags(View view, int flags) {
    if (!viewFlagsFetched) {
      try {
        viewFlagsField = View.class.getDeclaredField("mViewFlags");
        viewFlagsField.setAccessible(true);
      } catch (NoSuchFieldException e) {
        Log.i(TAG, "fetchViewFlagsField: ");
      }
      viewFlagsFetched = true;
    }

    if (viewFlagsField != null) {
      try {
        int previousFlags = viewFlagsField.getInt(view);
        // Replaces only the visibility bits (0x0C) of the view's private flags.
        int newFlags = flags | (previousFlags & ~0x0C);
        viewFlagsField.setInt(view, newFlags);
      } catch (IllegalAccessException ignored) {
      }
    }
  }

  /**
   * Shares the sTransitionAlphaSet flag with setAlphaCompat, so a failure in either method
   * switches both to the plain alpha property.
   */
  public float getAlphaCompat(View view) {
    if (sTransitionAlphaSet) {
      try {
        return view.getTransitionAlpha();
      } catch (NoSuchMethodError e) {
        sTransitionAlphaSet = false;
      }
    }

    return view.getAlpha();
  }


  /**
   * Synchronized so concurrent first calls create only one instance. Device-protected storage can
   * be read before the user unlocks the device, unlike the default credential-protected storage.
   */
  public static synchronized SharedPreferences getPreferences(Context context) {
    if (prefs == null) {
      prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", Context.MODE_PRIVATE);
    }
    return prefs;
  }

  /**
   * Channel ids must match the ids passed to NotificationCompat.Builder elsewhere. On a later call with
   * an existing id, Android updates only name and description. Importance, sound and vibration
   * stay as the user last set them.
   */
  public static void createNotificationChannels(MiqApp app) {
    // Every channel below is created with a fixed id; notification builders elsewhere in this
    // class refer to "messages" and "calls_ongoing".
    NotificationManager nm = app.getSystemService(NotificationManager.class);

    NotificationChannel msgs = new NotificationChannel(
        "messages", "Сообщения", NotificationManager.IMPORTANCE_HIGH);
    msgs.setDescription("Новые сообщения в чатах MiQ");
    msgs.enableVibration(true);
    msgs.setShowBadge(true);
    nm.createNotificationChannel(msgs);

    // High-priority ringing channel for incoming calls, visible on the lock screen.
    NotificationChannel incoming = new NotificationChannel(
        "calls_incoming", "Входящие звонки",
        NotificationManager.IMPORTANCE_HIGH);
    incoming.setDescription("Звонок поверх экрана блокировки");
    AudioAttributes ringAttr = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build();
    incoming.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), ringAttr);
    incoming.enableVibration(true);
    // Pattern alternates wait and vibrate durations in milliseconds: start at once, vibrate 900,
    // pause 700, vibrate 900, pause 700.
    incoming.setVibrationPattern(new long[]{0, 900, 700, 900, 700});
    incoming.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    nm.createNotificationChannel(incoming);

    NotificationChannel ongoing = new NotificationChannel(
        "calls_ongoing", "Идущий звонок",
        NotificationManager.IMPORTANCE_LOW);
    ongoing.setShowBadge(false);
    nm.createNotificationChannel(ongoing);

    // Minimum importance keeps this channel's notifications silent and collapsed.
    NotificationChannel bg = new NotificationChannel(
        "background", "Фоновое соединение",
        NotificationManager.IMPORTANCE_MIN);
    bg.setDescription("Нужно, только если на телефоне нет push-сервисов");
    bg.setShowBadge(false);
    nm.createNotificationChannel(bg);
  }

  /**
   * Posts the incoming-call notification (id 4001): the body is NotificationLambda mode 0. False
   * when nothing was shown.
   */
  public static boolean showIncomingCall(MiqApp app, String userId, long generation, String callId, Call call) {
    // invokeSuspend is called directly on the caller's thread with Unit as the resume value, and
    // its result is cast to Boolean.
    return (Boolean) new NotificationLambda(app, userId, generation, callId, call, null, 0).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  /** Removes the incoming-call notification: the body is CancelNotificationLambda. */
  public static void cancelIncomingCall(MiqApp app) {
    // Runs the cancel body synchronously on the caller's thread, the same way showIncomingCall
    // runs its body.
    new CancelNotificationLambda(app, null, 0).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  /**
   * Posts the message notification of a chat row: the body is NotificationLambda mode 1. False
   * when nothing was shown.
   */
  public static boolean showChatNotification(MiqApp app, String userId, long generation, ChatRow row, PushPrefs prefs) {
    // Same direct call as showIncomingCall, with mode 1 and the chat row and push preferences in
    // place of the call arguments.
    return (Boolean) new NotificationLambda(app, userId, generation, row, prefs, null, 1).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  /**
   * Builds a messaging-style notification with reply and mark-read actions and returns whether it
   * was posted. The same groupId always gives the same notification id, so a new message in a
   * group replaces the previous notification for that group.
   */
  public static boolean showMessageNotification(Context context, String groupId,
                                                String title, boolean silent,
                                                String senderName, String text, int priority) {
    // Checked early so no intents or styles are built when the app's notifications are off;
    // postNotificationIfAllowed checks it again.
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
      return false;
    }
    Intent open = MainActivity.openIntent(context, "/chat?group=" + groupId);
    // The request code comes from the group id, and FLAG_UPDATE_CURRENT refreshes extras, so each
    // group keeps one open intent, always pointing at the latest data.
    PendingIntent openPi = PendingIntent.getActivity(context, groupId.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // Reply and read share a request code but differ in action and data, so the system keeps them
    // as two separate PendingIntents.
    Intent reply = new Intent(context, ActionReceiver.class)
        .setAction("ru.evverix.miq.REPLY")
        .setData(Uri.parse("miq://chat/" + groupId))
        .putExtra("group", groupId);
    // Mutable so that the system can attach the typed reply text.
    PendingIntent replyPi = PendingIntent.getBroadcast(context, groupId.hashCode(), reply, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

    Intent read = new Intent(context, ActionReceiver.class)
        .setAction("ru.evverix.miq.READ")
        .setData(Uri.parse("miq://chat/" + groupId))
        .putExtra("group", groupId);
    PendingIntent readPi = PendingIntent.getBroadcast(context, groupId.hashCode(), read, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Action.Builder replyBuilder = new NotificationCompat.Action.Builder(
        IconCompat.createWithResource(null, "", R.drawable.miq_notification),
        "Ответить", replyPi);
    RemoteInput remoteInput = new RemoteInput.Builder("reply").setLabel("Сообщение").build();
    replyBuilder.addRemoteInput(remoteInput);
    // Lets the system offer suggested replies on the reply action; setShowsUserInterface(false)
    // marks that sending a reply opens no screen.
    replyBuilder.setAllowGeneratedReplies(true);
    replyBuilder.setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY);
    replyBuilder.setShowsUserInterface(false);
    NotificationCompat.Action replyAction = replyBuilder.build();

    Person.Builder self = new Person.Builder();
    self.setName("Вы");
    self.setImportant(false);
    NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(self.build());
    // With silent set, the title is cleared and the style is not a group conversation; otherwise
    // the group title is shown.
    style.setGroupConversation(!silent);
    style.setConversationTitle(silent ? null : title);

    Person.Builder sender = new Person.Builder();
    sender.setName(senderName);
    sender.setImportant(false);
    List messages = style.getMessages();
    messages.add(new NotificationCompat.MessagingStyle.Message(text, System.currentTimeMillis(), sender.build()));
    // Keep only the 25 most recent messages.
    if (messages.size() > NotificationCompat.MessagingStyle.MAXIMUM_RETAINED_MESSAGES) {
      messages.remove(0);
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "messages");
    builder.setSmallIcon(R.drawable.miq_notification);
    builder.setColor(0xFF9B5CFF);
    builder.setStyle(style);
    builder.setContentIntent(openPi);
    builder.setAutoCancel(true);
    builder.setCategory("msg");
    // priority is passed through unchanged; on Android 8 and later the channel importance decides
    // how the notification alerts.
    builder.setPriority(priority);
    builder.addAction(replyAction);
    builder.addAction(0, "Прочитано", readPi);
    builder.setGroup("miq-messages");
    builder.setOnlyAlertOnce(false);
    Notification notification = builder.build();
    // Uses the same groupId hash as the request codes above, so the notification id matches that
    // group's intents.
    return postNotificationIfAllowed(context, groupId.hashCode(), notification);
  }

  public static boolean postNotificationIfAllowed(Context context, int id, Notification notification) {
    // From Android 13 the runtime POST_NOTIFICATIONS permission is required; without it posting is
    // skipped and false is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && PermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
           != PackageManager.PERMISSION_GRANTED) return false;

    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
      return false;
    }

    // Looks up the channel named by the notification. A null channel, for example an id never
    // created, does not block posting here.
    NotificationChannel channel =
        context.getSystemService(NotificationManager.class)
            .getNotificationChannel(notification.getChannelId());
    // A channel the user has turned off has importance NONE, and posting to it would show nothing,
    // so false is reported instead.
    if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
      return false;
     try {
         // A SecurityException raised by notify is turned into false rather than passed to the
         // caller.
         NotificationManagerCompat.from(context).notify(id, notification);
     } catch (SecurityException ex) {
         return false;
     }
    return true;
  }

  /**
   * Builds but does not post the notification for a call in progress. The content intent brings
   * MainActivity forward, and the hang-up action sends the HANGUP action through MainActivity.
   */
  public static Notification buildOngoingCallNotification(CallService svc, boolean isVideo, String peer) {
    Intent open = new Intent(svc, MainActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Fixed request codes 6 and 7 keep the open and hang-up intents apart from the other fixed
    // codes used in this class.
    PendingIntent openPi = PendingIntent.getActivity(svc, 6, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // A null peer name becomes "MiQ" for both the title and the Person shown by the call style.
    if (peer == null) {
      peer = "MiQ";
    }

    Intent hang = MainActivity.openIntent(svc, "/chat").setAction("ru.evverix.miq.HANGUP");
    PendingIntent hangPi = PendingIntent.getActivity(svc, 7, hang, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(svc, "calls_ongoing");
    builder.setSmallIcon(R.drawable.miq_notification);
    builder.setColor(0xFF9B5CFF);
    builder.setContentTitle(peer);
    builder.setContentText(isVideo ? "Идёт видеосвязь MiQ" : "Идёт звонок MiQ");
    builder.setContentIntent(openPi);

    Person.Builder person = new Person.Builder();
    person.setName(peer);
    person.setImportant(false);
    // CallStyle.forOngoingCall needs a hang-up intent; the check fails here with a named message.
    Objects.requireNonNull(hangPi, "hangUpIntent is required");
    NotificationCompat.CallStyle style = NotificationCompat.CallStyle.forOngoingCall(person.build(), hangPi);
    style.setIsVideo(isVideo);
    builder.setStyle(style);
    builder.setCategory("call");
    builder.setOngoing(true);
    // The chronometer counts from setWhen, which is the time this notification is built, so
    // rebuilding it restarts the displayed duration.
    builder.setUsesChronometer(true);
    builder.setWhen(System.currentTimeMillis());
    // Asks the system to show the notification right away when it belongs to a foreground service,
    // rather than after the usual delay.
    builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    return builder.build();
  }

  /**
   * Posted on the "messages" channel; the id is the call id's hash, so separate calls give
   * separate notifications. The post result is ignored.
   */
  public static void showMissedCallNotification(MiqApp app,
      Call call) {
    if (!NotificationManagerCompat.from(app).areNotificationsEnabled()) return;
    Intent open = MainActivity.openIntent(app, "/chat");
    // Request code 5 is shared by all missed-call notifications, and each opens the chat list.
    PendingIntent openPi = PendingIntent.getActivity(app, 5, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "messages");
    builder.setSmallIcon(R.drawable.miq_notification);
    builder.setColor(0xFF9B5CFF);
    builder.setContentTitle("Пропущенный звонок");
    builder.setContentText(call.getPeerName());
    builder.setContentIntent(openPi);
    builder.setAutoCancel(true);
    builder.setCategory("missed_call");
    Notification notification = builder.build();
    postNotificationIfAllowed(app, call.getId().hashCode(), notification);
  }

  /**
   * Uses the group id's hash as its notification id, the same id showMessageNotification uses, so
   * it replaces that group's message notification. It does not check whether notifications are
   * enabled itself; postNotificationIfAllowed does.
   */
  public static void showUnsentMessageNotification(MiqApp app,
      String groupId, String text) {
    Intent open = MainActivity.openIntent(app, "/chat?group=" + groupId);
    PendingIntent openPi = PendingIntent.getActivity(app, groupId.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "messages");
    builder.setSmallIcon(R.drawable.miq_notification);
    builder.setColor(0xFF9B5CFF);
    builder.setContentTitle("Не отправлено");
    // Only the first 80 characters of the unsent text are quoted; a 200-character message shows
    // characters 1 to 80.
    builder.setContentText(
        "«" + StringsKt.take(text, 80) + "» — откройте чат, чтобы отправить");
    builder.setContentIntent(openPi);
    builder.setAutoCancel(true);
    // Reposting for the same group updates the notification without sounding or vibrating again.
    builder.setOnlyAlertOnce(true);
    builder.setCategory("err");
    Notification notification = builder.build();
    postNotificationIfAllowed(app, groupId.hashCode(), notification);
  }

  /**
   * Freezes the builder and returns it. The mutability check runs before the read-only flag is
   * set.
   */
  public static ListBuilder markCompleted(ListBuilder builder) {
    builder.checkIsMutable();
    builder.isReadOnly = true;
    // An empty builder is swapped for the shared ListBuilder.EMPTY, so every empty result is that same
    // instance.
    if (builder.length > 0) {
      return builder;
    }
    return ListBuilder.EMPTY;
  }

  public static ListBuilder createListBuilder() {
    // Starts with room for 10 elements.
    return new ListBuilder(10);
  }

  /**
   * Accepts 2 through 36 inclusive: 36 passes, while 1 and 37 throw, and the message shows the
   * valid range 2..36.
   */
  public static void checkRadix(int radix) {
    if (2 > radix || radix >= 37) {
      throw new IllegalArgumentException(
          "radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }
  }

  /**
   * Needs a public no-argument constructor. getDeclaredConstructor also finds private ones, hence
   * the explicit public check. Failures are wrapped in RuntimeException with the class in the
   * message.
   */
  public static ViewModel instantiate(Class clazz) {
    try {
      Constructor ctor;
      try {
        ctor = clazz.getDeclaredConstructor();
      } catch (final NoSuchMethodException ex) {
        throw new RuntimeException("Cannot create an instance of " + clazz, ex);
      }
      if (!Modifier.isPublic(ctor.getModifiers())) {
        throw new RuntimeException("Cannot create an instance of " + clazz);
      }

      try {
        Object instance = ctor.newInstance();
        Intrinsics.checkNotNull(instance);
        return (ViewModel) instance;
      } catch (final InstantiationException ex) {
        throw new RuntimeException("Cannot create an instance of " + clazz, ex);
      } catch (final IllegalAccessException ex) {
        throw new RuntimeException("Cannot create an instance of " + clazz, ex);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Compares the uppercase forms first, then the lowercase forms of those. For example, the Kelvin
   * sign and 'k' have different uppercase forms but both lowercase to 'k', so they match when
   * ignoreCase is true.
   */
  public static final boolean charsEqual(char first, char other, boolean ignoreCase) {
    if (first == other) {
      return true;
    }
    if (!ignoreCase) {
      return false;
    }
    char firstUpper = Character.toUpperCase(first);
    char otherUpper = Character.toUpperCase(other);
    if (firstUpper == otherUpper) {
      return true;
    }
    return Character.toLowerCase(firstUpper) == Character.toLowerCase(otherUpper);
  }

  /**
   * Copies only host and port into the new ConnectionInfo.
   */
  public static final ConnectionInfo convertConnection(ConnectionSettings connectionSettings) {
    Intrinsics.checkNotNullParameter(connectionSettings, "<this>");
    return new ConnectionInfo(connectionSettings.host, connectionSettings.port);
  }

  /**
   * Matching is exact and case-sensitive: "h2" gives HTTP_2, while "H2" or "http/2" throws
   * IOException.
   */
  public static Protocol parseProtocol(String appProto) throws IOException {
    if (appProto.equals("http/1.0")) {
      return Protocol.HTTP_1_0;
    }
    if (appProto.equals("http/1.1")) {
      return Protocol.HTTP_1_1;
    }
    if (appProto.equals("h2_prior_knowledge")) {
      return Protocol.H2_PRIOR_KNOWLEDGE;
    }
    if (appProto.equals("h2")) {
      return Protocol.HTTP_2;
    }
    if (appProto.equals("spdy/3.1")) {
      return Protocol.SPDY_3;
    }
    if (appProto.equals("quic")) {
      return Protocol.QUIC;
    }
    throw new IOException("Unexpected protocol: " + appProto);
  }

  /**
   * isWhitespace rejects no-break spaces such as U+00A0, which isSpaceChar accepts, so the two
   * tests together count them as blank.
   */
  public static final boolean isBlankChar(char ch) {
    if (Character.isWhitespace(ch)) {
      return true;
    }
    return Character.isSpaceChar(ch);
  }

  /**
   * Expects a body shaped like {"error":{"code":..,"message":..}}. A missing error object, code or
   * message throws JSONException, while a missing status falls back to optString's default.
   */
  public static final ApiError parseApiError(String raw) throws JSONException {
    JSONObject json = new JSONObject(raw).getJSONObject("error");
    int code = json.getInt("code");
    String message = json.getString("message");
    String status = json.optString("status");
    return new ApiError(code, message, status);
  }

  /**
   * Checks only for a top-level "error" key. A body that is not a JSON object returns false
   * instead of throwing.
   */
  public static final boolean hasErrorField(String body) {
    try {
      return new JSONObject(body).has("error");
    } catch (JSONException ignored) {
      return false;
    }
  }

  public static final byte[] gzipCompress(String input) throws IOException {
    byte[] bytes =
        input.getBytes(Charsets.UTF_8);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    GZIPOutputStream gos = new GZIPOutputStream(baos);
    gos.write(bytes);
    // Closing before toByteArray is required: close finishes the deflate stream and writes the
    // gzip trailer, and without it the output would be cut short.
    gos.close();
    return baos.toByteArray();
  }

  /**
   * Returns all lines with their terminators removed and closes the reader on both the normal and
   * the failure path.
   */
  public static final ArrayList readLines(InputStreamReader reader) throws IOException {
    ArrayList result = new ArrayList<>();
    Closeable closeable = new BufferedReader(reader, 8192);
    try {
      // ConstrainedOnceSequence allows the lines to be iterated only once, matching the single
      // pass over the underlying reader.
      Sequence lineReader = TextStreamsKt.lineSequence((BufferedReader) closeable);
      for (Iterator it = new ConstrainedOnceSequence(lineReader).iterator(); it.hasNext(); ) {
        String line = (String) it.next();
        result.add(line);
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        // Closes the reader while the original exception is thrown; a failure during close is
        // attached to it rather than replacing it.
        CloseableKt.closeFinally(closeable, e);
      }
    }
    closeable.close();
    return result;
  }

  /**
   * Reads until read returns -1, in chunks of up to 8192 chars; 20000 chars could arrive as 8192,
   * 8192 and 3616. The reader is not closed here, so the caller must close it.
   */
  public static final String readText(Reader reader) throws IOException {
    StringWriter buffer = new StringWriter();
    char[] buf = new char[8192];
    while (true) {
      int read = reader.read(buf);
      if (read < 0) {
        break;
      }
      buffer.write(buf, 0, read);
    }
    String stringWriter = buffer.toString();
    Intrinsics.checkNotNullExpressionValue(stringWriter, "toString(...)");
    return stringWriter;
  }

  /**
   * obj is a boxed Kotlin Result value. throwOnFailure throws the stored exception for a failed
   * result, and a value that is not Parcelable fails the cast. Both cases go to ErrorMapper
   * instead of propagating.
   */
  public static final AidlResult toAidlResult(Object obj) {
    try {
      ResultKt.throwOnFailure(obj);
      Parcelable data = (Parcelable) obj;
      Intrinsics.checkNotNullParameter(data, "data");
      return new AidlResult<>(data);
    } catch (Exception e) {
      return ErrorMapper.fromException(e);
    }
  }

  /**
   * toByteArray gives minimal big-endian two's-complement bytes, so the result can start with a
   * zero sign byte: 255 becomes {0x00, 0xFF}, two bytes rather than one.
   */
  public static byte[] toUnsignedBytes(BigInteger n) {
    if (n.signum() == -1) {
      throw new IllegalArgumentException("n must not be negative");
    }
    return n.toByteArray();
  }

  public static boolean isFeatureEnabled(String name) {
    // Collects every feature matching the name first, so an unknown name can be told apart from a
    // known but unsupported one.
    Collection allFeatures = ApiFeature.values();
    HashSet matches = new HashSet<>();
    for (ConditionallySupportedFeature feature : (Collection<ConditionallySupportedFeature>) allFeatures) {
      if (((ApiFeature) feature).getPublicFeatureName().equals(name)) {
        matches.add(feature);
      }
    }

    if (matches.isEmpty()) {
      // An unknown name throws instead of returning false.
      throw new RuntimeException("Unknown feature " + name);
    }
    for (ConditionallySupportedFeature feature : (HashSet<ConditionallySupportedFeature>) matches) {
      ApiFeature apiFeature = (ApiFeature) feature;
      // Enabled when any feature with this name is supported by the framework or by the WebView.
      if (apiFeature.isSupportedByFramework() || apiFeature.isSupportedByWebView()) {
        return true;
      }
    }
    return false;
  }

  /**
   * The returned list is immutable, so add or remove throws UnsupportedOperationException.
   */
  public static List singletonOf(Object obj) {
    List objSingletonList = Collections.singletonList(obj);
    Intrinsics.checkNotNullExpressionValue(objSingletonList, "singletonList(...)");
    return objSingletonList;
  }

  // Rethrows checked exceptions (such as InvocationTargetException) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
