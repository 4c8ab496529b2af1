/*
 * Offers a tap-to-save popup for an image URL and performs the download. saveImg sets the static
 * target directory, dims the activity window and shows a centred text button. Tapping it starts a
 * worker thread running saveImages, which streams the URL into a timestamped JPEG in that
 * directory, adds it to MediaStore and broadcasts a media scan. saveImages reads the static
 * mypath, so setDownloadPath or saveImg must run before it.
 */
package com.quanovik.gjj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melriza.hygjj.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageUtil {
	//存放图片路径
	private static String mypath;
	
	public static String setDownloadPath(String PackageName){
		// The package name is used twice, so "com.x" gives "<external storage>/com.x/com.x/". The
		// trailing slash lets saveImages append the file name directly.
		mypath=Environment.getExternalStorageDirectory()+"/"+PackageName+"/"+PackageName+"/";
		return mypath;
	}

	public static void saveImg(final Activity context , final String PackageName, final String url, View mainLayout) {
		setDownloadPath(PackageName);
		PopupWindow pw  = new PopupWindow();
		TextView save = new TextView(context);
		save.setWidth(500);
		save.setHeight(200);
		save.setBackgroundColor(context.getResources().getColor(R.color.white));
		save.setText("保存图片");
		save.setGravity(Gravity.CENTER);
		save.setTextColor(Color.BLACK);
		save.setTextSize(20);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 下载不能在主线程进行
				new Thread(new Runnable() {
					@Override
					public void run() {
						saveImages(url, context);
					}
				}).start();
			}

		});
		System.out.println("path------------------->"+mypath);

		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// An alpha of 0.4 applies to the whole activity window and dims it behind the popup; the
		// dismiss listener sets it back to 1.
		lp.alpha = 0.4f;
		context.getWindow().setAttributes(lp);

		pw.setContentView(save);
		pw.setHeight(200);
		pw.setWidth(600);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		pw.setBackgroundDrawable(cd);
		// Outside-touchable plus focusable lets a touch outside the popup or the back key dismiss
		// it, which also runs the dismiss listener.
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
		pw.update();

		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});
	}

	@SuppressLint("SimpleDateFormat") public static void saveImages(String mUrl, Context context) {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			URL url = new URL(mUrl);
			in = new BufferedInputStream(url.openStream());
		} catch (Exception e) {
			System.out.println(e.toString());
			return;
		}

		File fird = new File(mypath);
		if (!fird.exists()) {
			fird.mkdirs(); // 如果不存在就建立该文件夹
		}

		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		// The name is "gjj_" plus the time to the second, so two saves in the same second write to
		// the same file and the later one overwrites it.
		String filename = df.format(new Date());
		filename = mypath + "gjj_" + filename + ".jpg";

		File file = new File(filename);

		try {
			out = new BufferedOutputStream(new FileOutputStream(file));
			byte[] b = new byte[1024];
			int len;
			while ((len = in.read(b)) != -1) {
				out.write(b, 0, len);
			}
		} catch (Exception e) {
			System.out.println("++++++++++++++++++" + e.toString());
			// A failed copy deletes the partial file, so no truncated image is left behind or
			// registered below.
			file.delete();
			return;
		} finally {
			try {
				out.close();
				in.close();
			} catch (Exception e1) {
				System.out.println("++++++++++++++++++" + e1.toString());
			}
		}

		try {
			// The file is added to the media store with its full path as the title. The broadcast
			// then asks the media scanner to index the file at that path.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), filename, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
						+ filename)));
	}

}
