/*
 * Shows a full-screen pager over the items of a GoodDetailsAdapter.AdvertItem passed in the
 * intent, opened at the intent's position, with a page counter and a button that saves the current
 * picture. Page 0 is handled as video: selecting it resumes playback through the pager adapter,
 * leaving it pauses playback, and isFirst records which of the two happened last. Saving runs
 * DownLoadImageService on a new thread, which loads the bitmap with Glide, writes a JPEG under the
 * public Pictures directory and registers it with MediaStore. The result returns through
 * ImageDownLoadCallBack and the handler, which shows a toast on the main thread.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.adapter.PhotoPagerAdapter;
import com.lc.dxalg.myvideoplayer.JCVideoPlayer;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MedioPhoneActivity extends BaseActivity {

	@BoundView(R.id.mediophoto_vp_vp)
	private ViewPager mPhotoVpVp;
	@BoundView(R.id.tv_page)
	private TextView tv_page;
	@BoundView(value = R.id.photo_iv_xiazai, isClick = true)
	private ImageView load;
	private GoodDetailsAdapter.AdvertItem goodAdvertView;
	//判断是不是第一次进入当前界面,如果是就播放视频,如果不是就停止播放
	//因为第一次进入当前界面不会触发onPageSelected方法,所以无法确定是否播放视频
	private boolean isFirst = true;
	private int position;
	/**
	 * These values match the handler's case 1 (saved) and case 2 (failed).
	 */
	int MSG_VISIBLE = 1;
	private int MSG_ERROR = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAsy(R.layout.activity_medio_phone);
	}

	@Override
	public void onAsyLayoutInit(Bundle save) {

		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		position = getIntent().getIntExtra("position", -1);
		// Opening at page 0 sets isFirst to false, so the video counts as playing. Opening
		// anywhere else sets it to true, so nothing is paused.
		isFirst = position != 0;
		goodAdvertView = (GoodDetailsAdapter.AdvertItem) intent.getSerializableExtra("list");
		final PhotoPagerAdapter mPagerAdapter = new PhotoPagerAdapter(
				goodAdvertView.list, this);
		mPhotoVpVp.setAdapter(mPagerAdapter);
		mPhotoVpVp.setCurrentItem(position);
		// A limit above the page count keeps every page alive, so the video page is not destroyed
		// while the user is on another page.
		mPhotoVpVp.setOffscreenPageLimit(goodAdvertView.list.size() + 1);
		// The counter is one-based: position 0 of 5 items shows "1/5".
		tv_page.setText(position + 1 + "/" + goodAdvertView.list.size());
		mPhotoVpVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Trace from page 0: moving to page 1 pauses the video and sets isFirst true,
				// moving on to page 2 does nothing, and returning to page 0 resumes it and clears
				// isFirst.
				if(position!=0&&!isFirst){
					mPagerAdapter.pauseVideo();
					isFirst=true;
				}else  if(position==0){
					mPagerAdapter.resume();
					isFirst=false;
				}
				tv_page.setText(position + 1 + "/" + goodAdvertView.list.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		load.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the picUrl of whichever page is showing when the button is tapped.
				onDownLoad(goodAdvertView.list.get(mPhotoVpVp.getCurrentItem()).picUrl);
			}
		});


	}
	@Override
	protected void onPause() {
		super.onPause();
		// Releases every video player when the screen loses focus, so playback does not continue
		// in the background.
		JCVideoPlayer.releaseAllVideos();
		Log.e("onPause: ", "状态不对");
	}

	@Override
	public void onBackPressed() {
		// If the player reports that it handled the back press, the activity stays open.
		if (JCVideoPlayer.backPress()) {
			return;
		}
		Log.e("onBackPressed: ", "状态不对2");
		super.onBackPressed();
	}


	/**
	 * Created during field initialization on the main thread, so it delivers the worker thread's
	 * results on the main thread, where the toasts are shown.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					UtilToast.show("成功保存到相册");
					break;
				case 2:
					UtilToast.show("保存失败");
					break;
			}
		}
	};

	//将图片保存到本地
	private void onDownLoad(String url) {
		DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
				url,


				new ImageDownLoadCallBack() {
					@Override
					public void onDownLoadSuccess(Bitmap bitmap) {
						// 通知图片保存成功
						Message msg = new Message();
						msg.what = MSG_VISIBLE;
						// The callbacks run on the download thread, so the outcome is posted to
						// the handler instead of touching the UI directly.
						handler.sendMessageDelayed(msg, 0);
					}

					@Override
					public void onDownLoadFailed() {
						// 图片保存失败
						Message msg = new Message();
						msg.what = MSG_ERROR;
						handler.sendMessageDelayed(msg, 0);
					}
				});
		//启动图片下载线程
		new Thread(service).start();
	}


	/**
	 * 异步方式下载图片并保存到本地
	 *
	 */
	class DownLoadImageService implements Runnable {
		private Context context;
		private String url;

		private ImageDownLoadCallBack callBack;
		private File currentFile;// 保存的图片文件

		public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
			this.url = url;
			this.callBack = callBack;
			this.context = context;

		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			try {
				FutureTarget<Bitmap> futureTarget= Glide.with(context).load(url)
						.asBitmap()
						.into(Integer.MIN_VALUE, Integer.MIN_VALUE);
				// get() blocks until Glide delivers the bitmap, which is why this runs on its own
				// thread and not on the main thread.
				bitmap = futureTarget.get();
				if(bitmap!=null){
					saveImageToGallery(context, bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Success needs both a bitmap and an existing file. A failed write deletes the
				// file in saveImageToGallery, so that case is reported as a failure.
				if (bitmap != null && currentFile.exists()) {
					callBack.onDownLoadSuccess(bitmap);
				} else {
					callBack.onDownLoadFailed();
				}
			}

		}


		//调用此方法来保存图片
		public void saveImageToGallery(Context context, Bitmap bmp) {
			//生成路径
			File root = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).getAbsoluteFile();
			// Images go into an "ishop" folder under the public Pictures directory, which is
			// created if missing. Each file is named by the current time in milliseconds.
			String dirName = "ishop";
			File appDir = new File(root, dirName);
			if (!appDir.exists()) {
				appDir.mkdirs();
			}
			//文件名为当前时间,
			String fileName = System.currentTimeMillis() + ".jpg";
			//获取文件
			currentFile = new File(appDir, fileName);

			//将图片保存到指定的文件中
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(currentFile);

				// A false return from compress is turned into an exception, so the partial file is
				// deleted and the gallery steps are skipped.
				if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
					throw new IOException();
				}
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
				currentFile.delete();
				return;
			} finally {
				// The stream is closed on every path, including the early return after a failed
				// write.
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// 最后通知图库更新
			try {
				// Adds a copy of the saved file to MediaStore. A FileNotFoundException is only
				// logged, and the scan broadcast below is still sent.
				MediaStore.Images.Media.insertImage(context.getContentResolver(),
						currentFile.getAbsolutePath(), fileName, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.fromFile(new File(currentFile.getPath()))));
		}
	}

	//接口
	public interface ImageDownLoadCallBack{
		/**
		 * Both methods are called from the download thread, not the main thread.
		 */
		void onDownLoadSuccess(Bitmap bitmap);
		void onDownLoadFailed();
	}

}
