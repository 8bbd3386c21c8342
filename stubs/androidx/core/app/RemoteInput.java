// Stand-in for androidx.core.app.RemoteInput (androidx.core is served only as an AAR): a free-text
// input with a result key and label, handing on to android.app.RemoteInput.
package androidx.core.app;

import android.os.Bundle;

public final class RemoteInput {
    private final String mResultKey;
    private final CharSequence mLabel;

    private RemoteInput(String resultKey, CharSequence label) {
        mResultKey = resultKey;
        mLabel = label;
    }

    static android.app.RemoteInput fromCompat(RemoteInput src) {
        return new android.app.RemoteInput.Builder(src.mResultKey)
                .setLabel(src.mLabel)
                .setAllowFreeFormInput(true)
                .addExtras(new Bundle())
                .build();
    }

    public static final class Builder {
        private final String mResultKey;
        private CharSequence mLabel;

        public Builder(String resultKey) {
            mResultKey = resultKey;
        }

        public Builder setLabel(CharSequence label) {
            mLabel = label;
            return this;
        }

        public RemoteInput build() {
            return new RemoteInput(mResultKey, mLabel);
        }
    }
}
