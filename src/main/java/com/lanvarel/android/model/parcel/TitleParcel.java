/*
 * Passes a title's id, name, url and sid between Android components as a Parcelable. The writer
 * and reader use the same order: id, name, url, then sid. Changing that order in only one of them
 * mismatches the fields.
 */
package com.lanvarel.android.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleParcel implements Parcelable {
	public String name = "";
	public String url = "";

	public int id;
	public int sid;

	public TitleParcel() {
	}

	public static final Parcelable.Creator<TitleParcel> CREATOR = new Parcelable.Creator<TitleParcel>() {
		public TitleParcel createFromParcel(Parcel in) {
			return new TitleParcel(in);
		}

		public TitleParcel[] newArray(int size) {
			return new TitleParcel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	protected TitleParcel(Parcel in) {
		id = in.readInt();
		name = in.readString();
		url = in.readString();
		sid = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(url);
		out.writeInt(sid);
	}
}
