/*
 * Renders rows from six settings items through MyCenterAdapter and checks three of them: an icon
 * row, the header-style row at position 2 and the clear-cache row at position 5, which also shows
 * the cache size measured from the cache directories.
 */
package com.quanovik.gjj.adapter.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.melriza.hygjj.R;
import com.quanovik.gjj.adapter.RowTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MyCenterAdapterTest extends RowTest {

	private static Map<String, Object> item(int icon, String title) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("icon", icon);
		item.put("title", title);
		return item;
	}

	@Test
	public void showsIconRowsTitleRowAtTwoAndCacheSizeAtFive() throws Exception {
		// A 3072-byte file makes the clear-cache row read "3.0KB" (3072 / 1024 = 3.0), provided
		// both cache directories hold nothing else.
		FileOutputStream cached = new FileOutputStream(new File(context().getCacheDir(), "cached"));
		cached.write(new byte[3 * 1024]);
		cached.close();
		List<Map<String, Object>> items = Arrays.asList(item(R.drawable.icon_right, " 修改密码 "),
				item(R.drawable.icon_down, "意见反馈"), item(0, " 系统 "), item(R.drawable.icon_right, "关于我们"),
				item(R.drawable.icon_right, "版本更新"), item(R.drawable.icon_wrong, "清除缓存"));
		MyCenterAdapter adapter = new MyCenterAdapter(context(), items);
		View first = adapter.getView(0, null, null), title = adapter.getView(2, null, null);
		View cache = adapter.getView(5, null, null);
		// The padded title comes back without its surrounding spaces.
		assertEquals("修改密码|", texts(first));
		assertEquals(R.drawable.icon_right, image(first, R.id.icon));
		assertEquals("系统|", texts(title));
		// Position 2's item carries icon 0, and its row shows no drawable at all.
		assertEquals(0, image(title, R.id.icon));
		assertEquals("清除缓存|3.0KB|", texts(cache));
		assertEquals(R.drawable.icon_wrong, image(cache, R.id.icon));
		// a list recycles a row only for a position of the same kind
		assertEquals(2, adapter.getViewTypeCount());
		// Rows 0 and 5 share a kind even though row 5 adds a size text.
		assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(5));
		assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
	}
}
