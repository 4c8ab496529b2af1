/*
 * Carries six strings and a list of DateBeanParcelable items across Android Parcel boundaries.
 * writeToParcel writes the strings and then the list. The Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The remaining methods are plain getters and setters.
 */
package com.quanovik.gjj.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DateCountParcelable implements Parcelable {
	/**
	 * Starts as an empty list so that the Parcel constructor can fill it with readList. The full
	 * constructor and setListData replace it with the caller's own list, stored by reference
	 * without a copy.
	 */
	private ArrayList<DateBeanParcelable> listData = new ArrayList<DateBeanParcelable>();
	private String orgid;
	private String orgname;
	private String orgdate;
	private String appobusiid;
	private String appobusiname;
	private String sjhm;
	
	public DateCountParcelable() {
		super();
	}
	/**
	 * Must read in exactly the order writeToParcel writes: six strings, then the list. Changing
	 * the order in one method but not the other would put values into the wrong fields.
	 */
	public DateCountParcelable(Parcel in) {
		super();
		this.orgid = in.readString();
		this.orgname = in.readString();
		this.orgdate = in.readString();
		this.appobusiid = in.readString();
		this.appobusiname = in.readString();
		this.sjhm = in.readString();
		// The class loader of DateBeanParcelable is what lets readList rebuild the list's
		// elements.
		in.readList(this.listData, DateBeanParcelable.class.getClassLoader());
	}
	public DateCountParcelable(String orgid, String orgname, String orgdate,
			String appobusiid, String appobusiname, String sjhm,
			ArrayList<DateBeanParcelable> listData) {
		super();
		this.orgid = orgid;
		this.orgname = orgname;
		this.orgdate = orgdate;
		this.appobusiid = appobusiid;
		this.appobusiname = appobusiname;
		this.sjhm = sjhm;
		this.listData = listData;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orgid);
		dest.writeString(orgname);
		dest.writeString(orgdate);
		dest.writeString(appobusiid);
		dest.writeString(appobusiname);
		dest.writeString(sjhm);
		dest.writeList(listData);
	}
	/**
	 * Android uses this to rebuild instances from a Parcel; createFromParcel just calls the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<DateCountParcelable> CREATOR=new Creator<DateCountParcelable>() {
		@Override
		public DateCountParcelable[] newArray(int size) {
			return new DateCountParcelable[size];
		}
		@Override
		public DateCountParcelable createFromParcel(Parcel source) {
			return new DateCountParcelable(source);
		}
	};
	public ArrayList<DateBeanParcelable> getListData() {
		return listData;
	}
	public void setListData(ArrayList<DateBeanParcelable> listData) {
		this.listData = listData;
	}
	public String getOrgid() {
		return orgid;
	}
	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
	public String getOrgname() {
		return orgname;
	}
	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}
	public String getOrgdate() {
		return orgdate;
	}
	public void setOrgdate(String orgdate) {
		this.orgdate = orgdate;
	}
	public String getAppobusiid() {
		return appobusiid;
	}
	public void setAppobusiid(String appobusiid) {
		this.appobusiid = appobusiid;
	}
	public String getAppobusiname() {
		return appobusiname;
	}
	public void setAppobusiname(String appobusiname) {
		this.appobusiname = appobusiname;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	
	
}
