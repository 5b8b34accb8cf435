// Stand-in for the wallet checkout SDK's Parcelable creator of Profile (the SDK is not served):
// Profile writes its JSON text to the parcel; the creator reads it back into a new Profile.
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

class ProfileCreator implements Parcelable.Creator<Profile> {
    @Override
    public Profile createFromParcel(Parcel source) {
        Profile profile = new Profile();
        try {
            JSONObject parcelled = new JSONObject(source.readString());
            JSONObject data = profile.getData();
            for (Iterator<String> keys = parcelled.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, parcelled.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Profile parcel holds no JSON object", e);
        }
        return profile;
    }

    @Override
    public Profile[] newArray(int size) {
        return new Profile[size];
    }
}
