/*
 * Tests the save flow of SaveImageUtil: saveImg shows a popup over a dimmed host window, and
 * clicking its 保存图片 text downloads the image off the main thread, writes it under gjj/gjj in
 * external storage, inserts it into the gallery and broadcasts a media scan; dismissing the popup
 * restores the window. A second test passes the URL of a file that does not exist and checks that
 * nothing is written or broadcast. An ImageDecoder shadow lets the gallery insert decode the saved
 * file.
 */
package com.quanovik.gjj.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovik.gjj.AppTest;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

@Config(shadows = SaveImageUtilTest.FileImageDecoder.class)
public class SaveImageUtilTest extends AppTest {

	/** Robolectric's legacy image decoder lacks SDK 35's file entry point, which the gallery insert uses: read the file as a stream. */
	@Implements(ImageDecoder.class)
	public static class FileImageDecoder extends ShadowImageDecoder {
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
				ImageDecoder.Source source) throws IOException {
			// The descriptor is wrapped in a stream and handed to the stream form of nCreate with
			// a 4096-byte buffer, the path the legacy shadow supports.
			return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, source);
		}
	}

	@Test
	public void popupSavesTheImageFromItsUrlAndAddsItToTheGallery() throws Exception {
		// The backend stand-in serves no images: the image is a PNG file, fetched through its file: URL.
		Application app = RuntimeEnvironment.getApplication();
		File image = new File(app.getCacheDir(), "image.png");
		// A 4 by 3 image whose pixels are all left at their initial value, small but a real PNG,
		// so the gallery insert can decode it.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
		Activity host = start(Activity.class, new Intent());
		SaveImageUtil.saveImg(host, "gjj", image.toURI().toString(), host.findViewById(android.R.id.content));

		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup dims the host window to alpha 0.4; dismissing it restores 1.
		assertEquals(0.4f, host.getWindow().getAttributes().alpha, 0);
		TextView save = (TextView) popup.getContentView();
		assertEquals("保存图片", save.getText().toString());
		save.performClick();
		await(() -> !shadowOf(app).getBroadcastIntents().isEmpty()); // the download runs off the main thread

		// The file lands inside the gjj/gjj folder that saveImages creates, named gjj_<time>.jpg.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "gjj/gjj").listFiles((d, n) -> n.startsWith("gjj_"));
		assertEquals(1, saved.length);
		// The saved bytes equal the source bytes, so the file is copied as it is, even though its
		// name ends in .jpg.
		assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(saved[0].toPath()));
		InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
		// The insert's DISPLAY_NAME is the saved file's full path.
		assertEquals(saved[0].getPath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// The scan broadcast points at the same file through a file: URI.
		assertEquals("file://" + saved[0].getPath(), scan.getDataString());

		popup.dismiss();
		assertEquals(1f, host.getWindow().getAttributes().alpha, 0);
	}

	@Test
	public void aDownloadThatCannotStartSavesNothing() {
		Application app = RuntimeEnvironment.getApplication();
		// With the folder name gjj, the checks below look at the same gjj/gjj path that the other
		// test writes to.
		SaveImageUtil.setDownloadPath("gjj");
		// missing.png is never created, so the download has no source to read.
		SaveImageUtil.saveImages(new File(app.getCacheDir(), "missing.png").toURI().toString(), app);
		// The folder is absent, so nothing was created for the failed download.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "gjj/gjj").exists());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}
}
