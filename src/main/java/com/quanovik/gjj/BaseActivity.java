/*
 * Gives every screen a shared base: a Volley queue created in onCreate and stopped in onDestroy, a
 * custom title bar stacked above the screen's layout, back and home buttons for that bar, a
 * progress HUD slot and a simple message dialog. Subclasses must call setContentView before
 * setLeftBtnVisible or setRightBtnVisible, because those methods look up the bar's buttons. The
 * bar's title follows setTitle through onTitleChanged. onPostCreate hides the bar while the action
 * bar is still showing.
 */
package com.quanovik.gjj;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melriza.hygjj.R;
import com.quanovik.gjj.view.ProgressHUD;

/**
 * 所有页面的基类：自己的标题栏（返回、标题、首页）、请求队列和加载框。
 * It extends FragmentActivity, not ActionBarSherlock's SherlockFragmentActivity: that class
 * redeclares findViewById to return View, and BsznActivity assigns findViewById results without a
 * cast (the generic Activity.findViewById). The theme's action bar is the native one either way
 * (ActionBarSherlock only wraps it from API 14 on).
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Created for each screen in onCreate. Subclasses add their requests here, and the queue is
	 * stopped in onDestroy.
	 */
	protected RequestQueue queue;
	/**
	 * Assigned by subclasses; dismissProgressHUD tolerates it being null or already hidden.
	 */
	protected ProgressHUD mProgressHUD;

	/**
	 * Stays null until setContentView runs; onPostCreate and onTitleChanged both check for that.
	 */
	private View mTitleBar;
	private TextView mTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses call super.onCreate before adding requests, because the queue does not exist
		// until this line runs.
		queue = Volley.newRequestQueue(this);
	}

	/**
	 * Puts the title bar above the screen's layout, in one vertical LinearLayout, so the screen's
	 * ids are still found by findViewById.
	 */
	@Override
	public void setContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// attachToRoot is true, so the title bar becomes root's first child.
		getLayoutInflater().inflate(R.layout.title_bar, root, true);
		// Inflated without attaching so it can be added with zero height and weight 1, which makes
		// it fill whatever height the title bar leaves.
		View content = getLayoutInflater().inflate(layoutResID, root, false);
		root.addView(content, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		mTitleBar = root.findViewById(R.id.title_bar);
		mTitleView = (TextView) root.findViewById(R.id.title_bar_title);
		// Picks up a title set before setContentView, since onTitleChanged had no view to update
		// at that point.
		mTitleView.setText(getTitle());
		super.setContentView(root);
	}

	/** The screen's action bar (the theme's native one). */
	public ActionBar getSupportActionBar() {
		// Subclasses call getSupportActionBar().hide() before setContentView, so onPostCreate
		// finds the action bar hidden and keeps the custom title bar.
		return getActionBar();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// A screen that keeps the action bar shows its title there, not twice.
		if (mTitleBar != null && getSupportActionBar().isShowing()) {
			// GONE rather than INVISIBLE, so the content gets the freed height.
			mTitleBar.setVisibility(View.GONE);
		}
	}

	/** setTitle(int) and setTitle(CharSequence) both end here. */
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// A setTitle call made before setContentView arrives here while the title view is still
		// null.
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	/** 显示返回按钮：关闭本页 */
	public void setLeftBtnVisible() {
		// Found through the content root, so setContentView must have run first.
		View left = findViewById(R.id.title_bar_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing this screen returns to whichever screen started it.
				finish();
			}
		});
	}

	/** 显示首页按钮：回到启动页 */
	public void setRightBtnVisible() {
		View right = findViewById(R.id.title_bar_right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent().setClassName(BaseActivity.this, "com.quanovik.gjj.MainActivity");
				// FLAG_ACTIVITY_CLEAR_TOP finishes the screens above an existing MainActivity in
				// the task and brings that one forward, instead of stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/** The action bar's up arrow (shown by screens that keep the action bar) closes the screen. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the id the platform gives the action bar's home/up item.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void dismissProgressHUD() {
		// The guard makes the call do nothing when there is no HUD or it has already closed.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}

	/** 提示框：显示消息和一个"确定"按钮 */
	public void showDialog(Context context, String message) {
		// Uses the context passed in rather than this. The null listener means 确定 just closes the
		// dialog.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatcher threads, so requests still pending are no longer dispatched
		// for this screen.
		queue.stop();
		super.onDestroy();
	}
}
