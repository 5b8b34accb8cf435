/*
 * Carries a store's address, location and kiosk flags between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * types. Adding, removing or reordering a field in only one of them shifts every later read.
 * Booleans travel as a single byte, 1 for true and 0 for false.
 */
package com.lanvarel.android.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreParcel implements Parcelable {
	public String addr = "";
	public String city = "";
	public boolean drv;
	public String name = "";
	public String state = "";
	public String user = "";
	public String vendor = "";
	public String zip = "";

	public int id;
	public boolean indoor;
	public double dist;
	public double locLat;
	public double locLng;
	public double proximityLat;
	public double proximityLng;
	public boolean online;

	public StoreParcel() {
	}

	/**
	 * Gives addr, city, state and zip in the form "addr, city, state zip", with the state and zip
	 * separated by a space and no comma.
	 */
	public String getFullAddress() {
		return addr + ", " + city + ", " + state + " " + zip;
	}

	/**
	 * Starts from "Indoor" or "Outdoor" and adds " - name" only when name is non-empty. For
	 * example, indoor with name "Lobby" gives "Indoor - Lobby", and outdoor with no name gives
	 * "Outdoor".
	 */
	public String getMachineName() {
		String machineName = indoor ? "Indoor" : "Outdoor";

		if (name != null && name.length() > 0) {
			machineName += " - " + name;
		}
		return machineName;
	}

	public static final Parcelable.Creator<StoreParcel> CREATOR = new Parcelable.Creator<StoreParcel>() {
		public StoreParcel createFromParcel(Parcel in) {
			return new StoreParcel(in);
		}

		public StoreParcel[] newArray(int size) {
			return new StoreParcel[size];
		}
	};

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads back the fields in the same order writeToParcel writes them. Any byte other than 1
	 * becomes false.
	 */
	protected StoreParcel(Parcel in) {
		id = in.readInt();
		addr = in.readString();
		city = in.readString();
		indoor = in.readByte() == 1;
		locLat = in.readDouble();
		locLng = in.readDouble();
		name = in.readString();
		state = in.readString();
		vendor = in.readString();
		zip = in.readString();
		dist = in.readDouble();
		drv = in.readByte() == 1;
		proximityLat = in.readDouble();
		proximityLng = in.readDouble();
		online = in.readByte() == 1;
		user = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		out.writeInt(id);
		out.writeString(addr);
		out.writeString(city);
		out.writeByte((byte) (indoor ? 1 : 0));
		out.writeDouble(locLat);
		out.writeDouble(locLng);
		out.writeString(name);
		out.writeString(state);
		out.writeString(vendor);
		out.writeString(zip);
		out.writeDouble(dist);
		out.writeByte((byte) (drv ? 1 : 0));
		out.writeDouble(proximityLat);
		out.writeDouble(proximityLng);
		out.writeByte((byte) (online ? 1 : 0));
		out.writeString(user);
	}
}
