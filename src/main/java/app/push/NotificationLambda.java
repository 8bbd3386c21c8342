/*
 * Runs as a coroutine body that builds and posts one Android notification and returns whether it
 * was shown. Mode 0 builds an incoming-call alert, and any other mode builds a new-message alert.
 * invoke makes a fresh copy through create and runs invokeSuspend on that copy. invokeSuspend
 * first rethrows a failed result. It then gives up unless the captured user id and session
 * generation still match the repository and the app is not in the foreground. The call branch
 * wires answer and decline PendingIntents into a CallStyle notification, and the message branch
 * derives a title and a cleaned preview before handing off to showMessageNotification.
 */
package app.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.evverix.miq.MainActivity;
import ru.evverix.miq.MiqApp;
import ru.evverix.miq.R;
import ru.evverix.miq.call.ActionReceiver;
import ru.evverix.miq.data.Call;
import ru.evverix.miq.data.ChatRow;
import ru.evverix.miq.data.PushPrefs;

import text.MatcherMatchResult;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import app.chat.net.MessageTagPatterns;
import app.util.StringHelpers;
import app.utils.ViewUtilsBase;

public final class NotificationLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 is the call notification and
     * anything else is the message notification.
     */
    public final int mode;
    public final MiqApp app;
    public final Object extra;
    /**
     * Session version captured at creation. invokeSuspend compares it with sessionStore.version,
     * so work queued under an earlier session produces no notification.
     */
    public final long generation;
    public final Object payload;
    /**
     * Compared with the repository's user id when the body runs. A mismatch makes the result false
     * in both modes.
     */
    public final String userId;

    /**
     * The types of payload and extra depend on mode. Mode 0 expects a String call id and a Call,
     * which may be null. Other modes expect a ChatRow and a PushPrefs. Wrong types fail with
     * ClassCastException in create.
     */
    public NotificationLambda(MiqApp miqApp, String userId, long generation, Object payload, Object extra, kotlin.coroutines.Continuation continuation, int mode) {
        // Arity 2 matches Function2: the scope and the continuation that invoke receives.
        super(2, continuation);
        this.mode = mode;
        this.app = miqApp;
        this.userId = userId;
        this.generation = generation;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Any non-zero mode becomes 1 in the copy, so copies only ever carry 0 or 1.
        switch (this.mode) {
            case 0:
                return new NotificationLambda(this.app, this.userId, this.generation, (String) this.payload, (Call) this.extra, continuation, 0);
            default:
                return new NotificationLambda(this.app, this.userId, this.generation, (ChatRow) this.payload, (PushPrefs) this.extra, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.mode) {
            case 0:
                // The scope argument is unused beyond the cast. The body always runs on the copy
                // made by create, not on this instance.
                return ((NotificationLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NotificationLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                {
                    // A failure value is rethrown here, so an exception passed in ends the body
                    // before any repository or notification work.
                    ResultKt.throwOnFailure(result);
                    boolean shown;
                    // This is a staleness guard. The notification is shown only if the signed-in
                    // user's id still matches the one captured at creation and the session
                    // generation is the captured one.
                    // Otherwise the result is false.
                    if (Intrinsics.areEqual(this.app.getRepo().getUserId(), userId) && this.app.getRepo().sessionStore.version == generation) {
                        // While the app is in the foreground, no call notification is posted and
                        // the result is false.
                        if (!PushHandler.INSTANCE.isForeground()) {
                            MiqApp context = this.app;
                            String callId = (String) payload;
                            Call call = (Call) extra;
                            String peerName;
                            if (call != null) {
                                peerName = call.getPeerName();
                            } else {
                                peerName = null;
                            }
                            // A null Call gives no peer name and a non-video notification.
                            boolean video;
                            if (call != null && call.getVideo()) {
                                video = true;
                            } else {
                                video = false;
                            }
                            // These throw for a null context or call id, so a null String payload
                            // in mode 0 fails here before any intent is built.
                            Intrinsics.checkNotNullParameter(context, "c");
                            Intrinsics.checkNotNullParameter(callId, "callId");
                            // With FLAG_UPDATE_CURRENT a later call reusing request code 1 replaces
                            // the call id in this intent.
                            PendingIntent answerIntent = PendingIntent.getActivity(context, 1,
                                    MainActivity.openIntent(context, "/chat?call=".concat(callId)).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // Decline goes to ActionReceiver as a broadcast with the DECLINE
                            // action and the call id under the extra "call". As with the answer
                            // intent, FLAG_UPDATE_CURRENT lets a later call replace the id held
                            // under request code 3.
                            PendingIntent declineIntent = PendingIntent.getBroadcast(context, 3,
                                    new Intent(context, ActionReceiver.class).setAction("ru.evverix.miq.DECLINE")
                                    .putExtra("call", callId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // A blank peer name falls back to the app name
                            if (peerName != null) {
                                // For example, a peer name of "   " is blank, becomes null at this
                                // step, and then becomes "MiQ" just below.
                                if (StringsKt.isBlank(peerName)) {
                                    peerName = null;
                                }
                                if (peerName == null) {
                                    peerName = "MiQ";
                                }
                            } else {
                                peerName = "MiQ";
                            }
                            Person.Builder person = new Person.Builder();
                            person.setName(peerName);
                            person.setImportant(true);
                            // Posts on channel "calls_incoming". On Android 8 and later, a
                            // notification is not shown if that channel has not been created.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "calls_incoming");
                            builder.setSmallIcon(R.drawable.miq_notification);
                            builder.setColor(-6595329);
                            builder.setContentTitle(peerName);
                            // The video flag picks between the two fixed texts, and a null Call
                            // always gets the non-video one.
                            builder.setContentText(video
                                    ? "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0432\u0438\u0434\u0435\u043e\u0437\u0432\u043e\u043d\u043e\u043a MiQ"
                                    : "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0437\u0432\u043e\u043d\u043e\u043a MiQ");
                            // Each check throws NullPointerException with a named message if an
                            // intent is missing, before the style is built.
                            Objects.requireNonNull(declineIntent, "declineIntent is required");
                            Objects.requireNonNull(answerIntent, "answerIntent is required");
                            // CallStyle builds its decline and answer actions from these intents
                            // and takes the caller's name from the Person. setIsVideo only affects
                            // how the answer action is presented.
                            NotificationCompat.CallStyle style = NotificationCompat.CallStyle.forIncomingCall(person.build(), declineIntent, answerIntent);
                            style.setIsVideo(video);
                            builder.setStyle(style);
                            builder.setCategory("call");
                            builder.setPriority(NotificationCompat.PRIORITY_MAX);
                            // Passing true marks the full-screen intent as high priority. Tapping
                            // the body opens the same answer intent.
                            builder.setFullScreenIntent(answerIntent, true);
                            builder.setContentIntent(answerIntent);
                            builder.setOngoing(true);
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                            // Ongoing keeps the user from swiping the alert away, and the timeout
                            // cancels it after 45000 ms, so an unanswered alert lasts at most 45
                            // seconds.
                            builder.setTimeoutAfter(45000L);
                            Notification notification = builder.build();
                            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                            // FLAG_INSISTENT makes the alert sound repeat until the notification is
                            // cancelled or the shade is opened.
                            notification.flags |= Notification.FLAG_INSISTENT;
                            // The boolean from postNotificationIfAllowed for id 4001 becomes the
                            // coroutine's result.
                            shown = ViewUtilsBase.postNotificationIfAllowed(context, 4001, notification);
                        } else {
                            shown = false;
                        }
                    } else {
                        shown = false;
                    }
                    // The boolean is returned boxed as the coroutine's final value.
                    return shown;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    boolean shown;
                    // This is the same user id and generation guard as for calls.
                    if (Intrinsics.areEqual(this.app.getRepo().getUserId(), userId) && this.app.getRepo().sessionStore.version == generation) {
                        // Message notifications are also suppressed in the foreground, giving
                        // false.
                        if (!PushHandler.INSTANCE.isForeground()) {
                            MiqApp context = this.app;
                            ChatRow row = (ChatRow) payload;
                            // extra is cast to PushPrefs and read at once, so a null extra in this
                            // mode throws NullPointerException here.
                            boolean preview = ((PushPrefs) extra).getPreview();
                            String title = row.getTitle();
                            // When the title is blank, a fixed label replaces it. Direct
                            // chats and groups get different labels.
                            if (StringsKt.isBlank(title)) {
                                if (row.getDirect()) {
                                    title = "\u0421\u043e\u0431\u0435\u0441\u0435\u0434\u043d\u0438\u043a";
                                } else {
                                    title = "\u0413\u0440\u0443\u043f\u043f\u0430";
                                }
                            }
                            // This default body stays when preview is off with at most one unread.
                            // It also stays when the cleaned preview is blank.
                            String body = "\u041d\u043e\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435";
                            // With preview on, the body comes from the last message text. With
                            // preview off, only an unread count above 1 can change the default.
                            if (preview) {
                                String lastBody = row.getLastBody();
                                String cleaned = "";
                                // A null or blank last body leaves cleaned empty, so the default
                                // body stays.
                                if (lastBody != null && !StringsKt.isBlank(lastBody)) {
                                    // The order matters: each step works on the previous step's
                                    // output. Reply tags are removed, forward tags become a fixed
                                    // marker, attachment tags go through the transform, then
                                    // whitespace is collapsed.
                                    String stripped = MessageTagPatterns.replyPattern.toPattern().matcher(lastBody).replaceAll("");
                                    Intrinsics.checkNotNullExpressionValue(stripped, "replaceAll(...)");
                                    String marked = MessageTagPatterns.forwardPattern.toPattern().matcher(stripped).replaceAll("\u21aa ");
                                    Intrinsics.checkNotNullExpressionValue(marked, "replaceAll(...)");
                                    Regex regex = MessageTagPatterns.attachmentPattern;
                                    // The transform is invoked once per attachment match in the
                                    // loop below, and its result replaces that match.
                                    AttachmentLabelTransform transform = new AttachmentLabelTransform(11);
                                    regex.getClass();
                                    Matcher matcher = regex.toPattern().matcher(marked);
                                    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                                    MatcherMatchResult match;
                                    // The search starts at index 0. With no match, the text after
                                    // forward marking is used unchanged.
                                    if (!matcher.find(0)) {
                                        match = null;
                                    } else {
                                        match = new MatcherMatchResult(matcher, marked);
                                    }
                                    String replaced;
                                    if (match != null) {
                                        // Replace every match with the transform's result, keeping the text between matches
                                        int length = marked.length();
                                        StringBuilder builder = new StringBuilder(length);
                                        int position = 0;
                                        do {
                                            Matcher current = match.matcher;
                                            // until(start, end).getFirst() equals start, so this
                                            // appends the text between the previous position and
                                            // this match.
                                            builder.append(marked, position, RangesKt.until(current.start(), current.end()).getFirst());
                                            builder.append((CharSequence) transform.invoke(match));
                                            Matcher last = match.matcher;
                                            // getLast() of start until end is end - 1, so position
                                            // lands exactly on the match end. For an empty match
                                            // it stays at start.
                                            position = RangesKt.until(last.start(), last.end()).getLast() + 1;
                                            String input = match.input;
                                            Matcher next = match.matcher;
                                            // An empty match moves the next search one character
                                            // on, so the same empty match is not found again
                                            // forever. A non-empty match resumes the search at its
                                            // end.
                                            int nextStart = next.end() + (next.end() == next.start() ? 1 : 0);
                                            // A search start beyond the input length ends the
                                            // loop, as happens for an empty match at the very end
                                            // of the text.
                                            if (nextStart <= input.length()) {
                                                // Each further search uses a new Matcher from the
                                                // same pattern over the same input.
                                                Matcher nextMatcher = next.pattern().matcher(input);
                                                Intrinsics.checkNotNullExpressionValue(nextMatcher, "matcher(...)");
                                                match = !nextMatcher.find(nextStart) ? null : new MatcherMatchResult(nextMatcher, input);
                                            } else {
                                                match = null;
                                            }
                                        } while (position < length && match != null);
                                        // Text after the last match is appended here. The loop
                                        // also stops early once position reaches the end.
                                        if (position < length) {
                                            builder.append(marked, position, length);
                                        }
                                        replaced = builder.toString();
                                        Intrinsics.checkNotNullExpressionValue(replaced, "toString(...)");
                                    } else {
                                        replaced = marked.toString();
                                    }
                                    // Runs of whitespace, newlines included, become one space, and
                                    // trim then drops the outer spaces. For example, " hi\n\n
                                    // there " becomes "hi there".
                                    Pattern whitespace = Pattern.compile("\\s+");
                                    Intrinsics.checkNotNullExpressionValue(whitespace, "compile(...)");
                                    Intrinsics.checkNotNullParameter(replaced, "input");
                                    String collapsed = whitespace.matcher(replaced).replaceAll(" ");
                                    Intrinsics.checkNotNullExpressionValue(collapsed, "replaceAll(...)");
                                    cleaned = StringsKt.trim(collapsed).toString();
                                }
                                // Only cleaned text that is not blank replaces the default
                                // body.
                                if (!StringsKt.isBlank(cleaned)) {
                                    body = cleaned;
                                }
                            } else if (row.getUnread() > 1) {
                                // With preview off and more than one unread message, the body
                                // becomes StringHelpers.numbered of the unread count with a fixed
                                // prefix. With one or zero unread, the default stays.
                                body = StringHelpers.numbered(row.getUnread(),
                                        "\u041d\u043e\u0432\u044b\u0445 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0439: ");
                            }
                            // Hands off to showMessageNotification with the row's group id, direct
                            // flag and unread count, and its boolean becomes the result.
                            shown = ViewUtilsBase.showMessageNotification(context, row.getGroupId(), title, row.getDirect(), title, body, row.getUnread());
                        } else {
                            shown = false;
                        }
                    } else {
                        shown = false;
                    }
                    return shown;
                }
        }
    }
}
