// Stand-in for androidx.core.app.NotificationCompat (androidx.core is served only as an AAR): the
// constants, Builder, Action, MessagingStyle and CallStyle members called, handing on to
// android.app.Notification.Builder and its styles. Below API 31 a CallStyle's intents become plain
// actions, as NotificationCompat does.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;

public final class NotificationCompat {
    public static final String CATEGORY_EVENT = "event";
    public static final int PRIORITY_MIN = -2;
    public static final int PRIORITY_MAX = 2;
    public static final int VISIBILITY_PUBLIC = 1;

    private NotificationCompat() {
    }

    public static final class Builder {
        private final Context mContext;
        private final Notification.Builder builder;
        private Style mStyle;

        public Builder(Context context, String channelId) {
            mContext = context;
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(limitCharSequenceLength(title));
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(limitCharSequenceLength(text));
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            builder.setFullScreenIntent(intent, highPriority);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setVisibility(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public Builder setTimeoutAfter(long durationMs) {
            builder.setTimeoutAfter(durationMs);
            return this;
        }

        public Builder setGroup(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        public Builder setUsesChronometer(boolean usesChronometer) {
            builder.setUsesChronometer(usesChronometer);
            return this;
        }

        public Builder setForegroundServiceBehavior(int behavior) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setForegroundServiceBehavior(behavior);
            }
            return this;
        }

        public Builder setStyle(Style style) {
            mStyle = style;
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return addAction(new Action(icon, title, intent));
        }

        public Builder addAction(Action action) {
            if (action != null) {
                builder.addAction(action.toAndroidAction(mContext));
            }
            return this;
        }

        public Notification build() {
            if (mStyle != null) {
                mStyle.apply(builder);
            }
            return builder.build();
        }

        /** Cuts text to 5120 characters. */
        static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }
    }

    public abstract static class Style {
        abstract void apply(Notification.Builder builder);
    }

    public static class Action {
        public static final int SEMANTIC_ACTION_REPLY = 1;

        private final int icon;
        private final CharSequence title;
        private final PendingIntent actionIntent;
        private IconCompat mIcon;
        private Bundle mExtras = new Bundle();
        private RemoteInput[] mRemoteInputs;
        private boolean mAllowGeneratedReplies = true;
        private int mSemanticAction;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
        }

        Notification.Action toAndroidAction(Context context) {
            Icon frameworkIcon = mIcon != null ? mIcon.toIcon(context)
                    : icon != 0 ? Icon.createWithResource(context, icon) : null;
            Notification.Action.Builder builder = new Notification.Action.Builder(frameworkIcon, title, actionIntent)
                    .addExtras(mExtras)
                    .setAllowGeneratedReplies(mAllowGeneratedReplies)
                    .setSemanticAction(mSemanticAction);
            if (mRemoteInputs != null) {
                for (RemoteInput input : mRemoteInputs) {
                    builder.addRemoteInput(RemoteInput.fromCompat(input));
                }
            }
            return builder.build();
        }

        public static final class Builder {
            private final IconCompat mIcon;
            private final CharSequence mTitle;
            private final PendingIntent mIntent;
            private final Bundle mExtras = new Bundle();
            private ArrayList<RemoteInput> mRemoteInputs;
            private boolean mAllowGeneratedReplies = true;
            private int mSemanticAction;
            private boolean mShowsUserInterface = true;

            public Builder(IconCompat icon, CharSequence title, PendingIntent intent) {
                mIcon = icon;
                mTitle = title;
                mIntent = intent;
            }

            public Builder addRemoteInput(RemoteInput remoteInput) {
                if (mRemoteInputs == null) {
                    mRemoteInputs = new ArrayList<>();
                }
                if (remoteInput != null) {
                    mRemoteInputs.add(remoteInput);
                }
                return this;
            }

            public Builder setAllowGeneratedReplies(boolean allowGeneratedReplies) {
                mAllowGeneratedReplies = allowGeneratedReplies;
                return this;
            }

            public Builder setSemanticAction(int semanticAction) {
                mSemanticAction = semanticAction;
                return this;
            }

            public Builder setShowsUserInterface(boolean showsUserInterface) {
                mShowsUserInterface = showsUserInterface;
                return this;
            }

            public Action build() {
                Action action = new Action(0, mTitle, mIntent);
                action.mIcon = mIcon;
                action.mExtras = mExtras;
                action.mRemoteInputs = mRemoteInputs == null ? null : mRemoteInputs.toArray(new RemoteInput[0]);
                action.mAllowGeneratedReplies = mAllowGeneratedReplies;
                action.mSemanticAction = mSemanticAction;
                // NotificationCompat keeps this flag in the action's extras.
                action.mExtras.putBoolean("android.support.action.showsUserInterface", mShowsUserInterface);
                return action;
            }
        }
    }

    public static class MessagingStyle extends Style {
        public static final int MAXIMUM_RETAINED_MESSAGES = 25;

        private final Person mUser;
        private final List<Message> mMessages = new ArrayList<>();
        private CharSequence mConversationTitle;
        private Boolean mIsGroupConversation;

        /**
         * NotificationCompat's MessagingStyle constructor throws IllegalArgumentException when the
         * user's name is empty. This stub takes any user without a check.
         */
        public MessagingStyle(Person user) {
            mUser = user;
        }

        public MessagingStyle setConversationTitle(CharSequence conversationTitle) {
            mConversationTitle = conversationTitle;
            return this;
        }

        public MessagingStyle setGroupConversation(boolean isGroupConversation) {
            mIsGroupConversation = isGroupConversation;
            return this;
        }

        public List<Message> getMessages() {
            return mMessages;
        }

        @Override
        void apply(Notification.Builder builder) {
            Notification.MessagingStyle style = new Notification.MessagingStyle(mUser.toAndroidPerson());
            style.setConversationTitle(mConversationTitle);
            if (mIsGroupConversation != null) {
                style.setGroupConversation(mIsGroupConversation);
            }
            for (Message message : mMessages) {
                style.addMessage(message.toAndroidMessage());
            }
            builder.setStyle(style);
        }

        public static final class Message {
            private final CharSequence mText;
            private final long mTimestamp;
            private final Person mPerson;

            public Message(CharSequence text, long timestamp, Person person) {
                mText = text;
                mTimestamp = timestamp;
                mPerson = person;
            }

            Notification.MessagingStyle.Message toAndroidMessage() {
                return new Notification.MessagingStyle.Message(mText, mTimestamp, mPerson == null ? null : mPerson.toAndroidPerson());
            }
        }
    }

    public static class CallStyle extends Style {
        // 1 incoming, 2 ongoing.
        private final int mCallType;
        private final Person mPerson;
        private final PendingIntent mHangUpIntent;
        private final PendingIntent mDeclineIntent;
        private final PendingIntent mAnswerIntent;
        private boolean mIsVideo;

        private CallStyle(int callType, Person person, PendingIntent hangUpIntent, PendingIntent declineIntent,
                PendingIntent answerIntent) {
            mCallType = callType;
            mPerson = person;
            mHangUpIntent = hangUpIntent;
            mDeclineIntent = declineIntent;
            mAnswerIntent = answerIntent;
        }

        /**
         * NotificationCompat throws NullPointerException here when declineIntent or answerIntent
         * is null, and forOngoingCall throws it when hangUpIntent is null. This stub accepts null
         * intents unchecked.
         */
        public static CallStyle forIncomingCall(Person person, PendingIntent declineIntent, PendingIntent answerIntent) {
            return new CallStyle(1, person, null, declineIntent, answerIntent);
        }

        public static CallStyle forOngoingCall(Person person, PendingIntent hangUpIntent) {
            return new CallStyle(2, person, hangUpIntent, null, null);
        }

        public CallStyle setIsVideo(boolean isVideo) {
            mIsVideo = isVideo;
            return this;
        }

        @Override
        void apply(Notification.Builder builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Notification.CallStyle style = mCallType == 1
                        ? Notification.CallStyle.forIncomingCall(mPerson.toAndroidPerson(), mDeclineIntent, mAnswerIntent)
                        : Notification.CallStyle.forOngoingCall(mPerson.toAndroidPerson(), mHangUpIntent);
                builder.setStyle(style.setIsVideo(mIsVideo));
                return;
            }
            // Below API 31, NotificationCompat takes localized action labels from its resources,
            // uses a separate answer label for video calls and gives the buttons icons. This stub
            // adds fixed labels with no icon and ignores mIsVideo.
            if (mCallType == 1) {
                builder.addAction(0, "Отклонить", mDeclineIntent);
                builder.addAction(0, "Ответить", mAnswerIntent);
            } else {
                builder.addAction(0, "Завершить", mHangUpIntent);
            }
        }
    }
}
