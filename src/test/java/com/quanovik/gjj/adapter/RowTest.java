/*
 * Base for the row adapter tests: beans are filled the way the server's JSON would fill them, by
 * running a generated JSON object through Gson, and rows are made the way a list first asks for
 * them, with no view to recycle.
 */
package com.quanovik.gjj.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanovik.gjj.AppTest;

import org.robolectric.RuntimeEnvironment;

/** Base of the row adapter tests: beans as the server's JSON fills them, rows as a list asks for them. */
public abstract class RowTest extends AppTest {

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A bean whose list field {@code key} holds title/info entries T0/infos[0], T1/infos[1], ... */
	protected static <T> T bean(Class<T> type, String key, String... infos) {
		// E.g. bean(X.class, "k", "a", "b") parses
		// {"k":[{"title":"T0","info":"a"},{"title":"T1","info":"b"}]}; infos are inserted
		// unescaped, so they must hold no quotes or backslashes.
		StringBuilder json = new StringBuilder("{\"" + key + "\":[");
		for (int i = 0; i < infos.length; i++) {
			json.append(i > 0 ? "," : "").append("{\"title\":\"T" + i + "\",\"info\":\"" + infos[i] + "\"}");
		}
		return new Gson().fromJson(json.append("]}").toString(), type);
	}

	protected static View row(Adapter adapter, int position) {
		// A FrameLayout parent lets inflation apply layout params as in a real list; the null
		// convertView forces a fresh inflation.
		return adapter.getView(position, null, new FrameLayout(context()));
	}

	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The drawable resource an ImageView of the row shows, 0 for none. */
	protected static int image(View row, int id) {
		ImageView view = (ImageView) row.findViewById(id);
		// Robolectric's shadow records which resource id created the drawable, so results compare
		// directly with R.drawable values.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
