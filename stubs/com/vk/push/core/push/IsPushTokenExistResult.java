// Stand-in for the VK push SDK's com.vk.push.core.push.IsPushTokenExistResult (AAR only): the answer,
// parcelled by name.
package com.vk.push.core.push;

import android.os.Parcel;
import android.os.Parcelable;

public enum IsPushTokenExistResult implements Parcelable {
    EXISTS,
    DOES_NOT_EXIST;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
