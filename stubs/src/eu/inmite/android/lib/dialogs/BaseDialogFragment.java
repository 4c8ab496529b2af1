/*
 * Stand-in for the inmite styled dialogs library (eu.inmite.android.lib.dialogs), which no
 * registry serves. A support-v4 DialogFragment whose dialog is made by a Builder that subclasses
 * fill in build(): a title, a custom view and a negative and a positive Button.
 */
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return build(new Builder(getActivity())).create();
	}

	protected abstract Builder build(Builder builder);

	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle;
		private View mView;
		private CharSequence mPositiveText;
		private View.OnClickListener mPositiveListener;
		private CharSequence mNegativeText;
		private View.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setView(View view) {
			mView = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public Dialog create() {
			int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
			LinearLayout root = new LinearLayout(mContext);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(padding, padding, padding, padding);
			if (mTitle != null) {
				TextView title = new TextView(mContext);
				title.setText(mTitle);
				title.setTextSize(18);
				title.setTypeface(Typeface.DEFAULT_BOLD);
				title.setPadding(0, 0, 0, padding);
				root.addView(title);
			}
			if (mView != null) {
				root.addView(mView);
			}
			LinearLayout buttons = new LinearLayout(mContext);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			addButton(buttons, mNegativeText, mNegativeListener);
			addButton(buttons, mPositiveText, mPositiveListener);
			root.addView(buttons, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(root);
			return dialog;
		}

		private void addButton(LinearLayout buttons, CharSequence text, View.OnClickListener listener) {
			if (text == null) {
				return;
			}
			Button button = new Button(mContext);
			button.setText(text);
			button.setOnClickListener(listener);
			buttons.addView(button, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
