/*
 * Holds the versions and locale for a legal document: currentVersion, reacceptedVersion and
 * locale, each keyed by SerializedName. It travels as a Parcelable. The three strings are written
 * and read in the fixed order currentVersion, reacceptedVersion, locale, so the Parcel constructor
 * and writeToParcel must change together.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class LegalDocResponse implements Parcelable {

    @SerializedName(name = "currentVersion")
    public String currentVersion;

    @SerializedName(name = "reacceptedVersion")
    public String reacceptedVersion;

    @SerializedName(name = "locale")
    public String locale;

    public LegalDocResponse() {

    }

    /**
     * The fields are read in the same order writeToParcel wrote them. A null string written there
     * comes back as null here.
     */
    public LegalDocResponse(Parcel in) {
        currentVersion = in.readString();
        reacceptedVersion = in.readString();
        locale = in.readString();
    }

    public static final Creator<LegalDocResponse> CREATOR = new Creator<LegalDocResponse>() {
        @Override
        public LegalDocResponse createFromParcel(Parcel in) {
            return new LegalDocResponse(in);
        }

        @Override
        public LegalDocResponse[] newArray(int size) {
            return new LegalDocResponse[size];
        }
    };

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLocale() {
        return locale;
    }


    public String getReacceptedVersion() {
        return reacceptedVersion;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The i flags argument is unused because every field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.currentVersion);
        parcel.writeString(this.reacceptedVersion);
        parcel.writeString(this.locale);

    }

    /**
     * This returns Object's identity text (class name and hash code), not the version values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
