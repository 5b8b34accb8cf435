// Stand-in for the wallet checkout SDK's Parcelable creator of Profile (the SDK is not served):
// Profile reads itself back from the parcel it wrote.
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

class ProfileCreator implements Parcelable.Creator<Profile> {
    @Override
    public Profile createFromParcel(Parcel source) {
        return new Profile(source);
    }

    @Override
    public Profile[] newArray(int size) {
        return new Profile[size];
    }
}
