/*
 * Holds one legal document entry (url, document name, country and language) and moves it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel are a matched pair.
 * writeToParcel stores the four strings in the order language, country, url, documentName, and the
 * constructor reads them back in that same order.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class LegalDocContent implements Parcelable {

    @SerializedName(name = "url")
    public String url;

    @SerializedName(name = "documentName")
    public String documentName;

    @SerializedName(name = "country")
    public String country;

    @SerializedName(name = "language")
    public String language;

    /**
     * The fields start as null and are filled later through direct assignment, since all four are
     * public.
     */
    public LegalDocContent(){

    }


    /**
     * The read order must stay identical to writeToParcel, or values land in the wrong fields.
     */
    public LegalDocContent(Parcel in) {
        language = in.readString();
        country = in.readString();
        url = in.readString();
        documentName = in.readString();
    }

    /**
     * Android calls this to rebuild an instance from a Parcel and to allocate typed arrays of it.
     */
    public static final Creator<LegalDocContent> CREATOR = new Creator<LegalDocContent>() {
        @Override
        public LegalDocContent createFromParcel(Parcel in) {
            return new LegalDocContent(in);
        }

        @Override
        public LegalDocContent[] newArray(int size) {
            return new LegalDocContent[size];
        }
    };

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.country);
        parcel.writeString(this.url);
        parcel.writeString(this.documentName);
    }

    /**
     * This delegates to Object's implementation, so the result is the class name and hash code,
     * not any field value.
     */
    @Override
    public String toString() {
        return super.toString();
    }


}
