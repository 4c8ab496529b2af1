/*
 * Writes a DateCountParcelable with six strings and two dates into a Parcel, then reads it back
 * through CREATOR. It checks that every string and both dates come through in their order.
 */
package com.quanovik.gjj.common;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.quanovik.gjj.AppTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DateCountParcelableTest extends AppTest {

	@Test
	public void survivesAParcelRoundTripWithItsDates() {
		ArrayList<DateBeanParcelable> dates = new ArrayList<DateBeanParcelable>(Arrays.asList(
				new DateBeanParcelable("2024-07-01"), new DateBeanParcelable("2024-07-02")));
		Parcel parcel = Parcel.obtain();
		new DateCountParcelable("101", "城东区服务站", "2024-07", "B1", "提取", "13812345678", dates)
				.writeToParcel(parcel, 0);
		// Writing leaves the position at the end of the data, so rewinding to 0 lets
		// createFromParcel start at the first field.
		parcel.setDataPosition(0);
		DateCountParcelable back = DateCountParcelable.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		assertEquals(Arrays.asList("101", "城东区服务站", "2024-07", "B1", "提取", "13812345678"), Arrays.asList(
				back.getOrgid(), back.getOrgname(), back.getOrgdate(), back.getAppobusiid(), back.getAppobusiname(), back.getSjhm()));
		assertEquals(2, back.getListData().size());
		assertEquals("2024-07-01", back.getListData().get(0).getDate());
		assertEquals("2024-07-02", back.getListData().get(1).getDate());
	}
}
