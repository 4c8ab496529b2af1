/*
 * Parcelable wrapper around one date string, so it can travel in Intents or Bundles. writeToParcel
 * and the Parcel constructor must write and read the same single string in the same order. CREATOR
 * is the static field Android looks up by name to rebuild instances.
 */
package com.quanovik.gjj.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DateCountParcelable 列表中的一项：一个可预约的日期
 */
public class DateBeanParcelable implements Parcelable {
	private String date;

	public DateBeanParcelable() {
		super();
	}
	public DateBeanParcelable(String date) {
		super();
		this.date = date;
	}
	public DateBeanParcelable(Parcel in) {
		super();
		// Reads exactly what writeToParcel wrote: one string, which may be null.
		this.date = in.readString();
	}
	@Override
	public int describeContents() {
		// 0 because nothing inside is a file descriptor.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
	}
	public static final Parcelable.Creator<DateBeanParcelable> CREATOR = new Creator<DateBeanParcelable>() {
		@Override
		public DateBeanParcelable[] newArray(int size) {
			return new DateBeanParcelable[size];
		}
		@Override
		public DateBeanParcelable createFromParcel(Parcel source) {
			return new DateBeanParcelable(source);
		}
	};
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
