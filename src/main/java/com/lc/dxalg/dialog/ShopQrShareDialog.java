/*
 * Shows a dialog that loads an image from a URL into an ImageView using GlideLoader. A long press
 * on the image area saves a snapshot of the whole dialog window as a JPEG and then closes the
 * dialog. The constructor enables the window's drawing cache, and saveMyBitmap later compresses
 * that same cache into the file.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lc.dxalg.R;
import com.zcx.helper.glide.GlideLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShopQrShareDialog extends BaseDialog implements
		View.OnClickListener {

	public RelativeLayout bg;
	public ImageView qrcode;

	public Context mContext;

	public ShopQrShareDialog(Context context, String imageUrl) {
		super(context);
		setContentView(R.layout.dialog_shop_share);
		
		// The cache must be enabled here because saveMyBitmap reads getDrawingCache() from this
		// same decor view and writes that bitmap out.
		getWindow().getDecorView().setDrawingCacheEnabled(true);
		getWindow().getDecorView().buildDrawingCache();
		
		this.mContext = context;

		this.bg = (RelativeLayout) findViewById(R.id.shop_share_rl_qr);
		this.bg.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				saveMyBitmap();
				dismiss();
				// Returning false reports the long press as not consumed, even though the dialog
				// has already been dismissed.
				return false;
			}
		});
		this.qrcode = (ImageView) findViewById(R.id.shop_share_shopqr);

		GlideLoader.getInstance().get(context, imageUrl,
				qrcode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Writes a timestamp-named JPEG under Pictures/ishop and creates the folder on first use. The
	 * file is then announced to the media store in two ways.
	 */
	public void saveMyBitmap() {
		File appDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(),
				"ishop");
		// If the folder cannot be created, opening the stream below throws, and the catch shows
		// the failure toast and returns without writing.
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		// The name is the current time in milliseconds plus ".jpg". Two saves in the same
		// millisecond would get the same name, and the second would replace the first.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_LONG).show();
			return;
		}
		// Quality 100 is the highest JPEG setting. The bitmap is written straight into fos, which
		// stays open until the close below.
		getWindow().getDecorView().getDrawingCache()
				.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		// Flush and close sit in separate try blocks, so a failed flush still reaches close.
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The toast shows only the file name, not the Pictures/ishop folder it was written to.
		Toast.makeText(mContext, "图片保存到了" + fileName, Toast.LENGTH_LONG)
				.show();
		MediaScannerConnection
				.scanFile(mContext, new String[] { file.getAbsolutePath() }, null, null);

		getContext().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.fromFile(new File(file.getPath()))));
	}
}
