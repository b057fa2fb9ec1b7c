/*
 * Full-screen pager over a list of image URLs passed in the Intent, opening at the given position,
 * with an "n/total" counter and a button that saves the visible image. Each page is a plain
 * ImageView filled by Glide, and tapping the root layout closes the screen. Saving runs
 * DownLoadImageService on a new thread: it fetches the full-size bitmap synchronously through
 * Glide, writes it as a JPEG under the public Pictures folder, inserts it into MediaStore and
 * broadcasts a media-scan request. It then reports through ImageDownLoadCallBack, whose handlers
 * post message 1 or 2 to the Handler that shows the toast.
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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lc.dxalg.R;
import com.lc.dxalg.view.ViewPagerFixed;
import com.zcx.helper.util.UtilToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    /**
     * URLs from the "list" extra; they are read in onCreate and must be present, since their size
     * is used at once.
     */
    private ArrayList<String> list;
    /**
     * Index shown first, defaulting to 0; the download button uses it until a page change replaces
     * its listener.
     */
    private int position;
    private TextView mPhotoTvPosition;
    private ImageView mPhotoIvXiazai;
    private int screenHeigh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the pager covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo);
        Intent intent=getIntent();
        position=getIntent().getIntExtra("position",0);
        list=intent.getStringArrayListExtra("list");
        //获取屏幕高度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeigh = metrics.heightPixels;
        initView();
    }

    private void initView() {
        mPhotoTvPosition=(TextView)findViewById(R.id.photo_tv_position);
        // Shown one-based: the third of five images reads "3/5".
        mPhotoTvPosition.setText(position+1+"/"+list.size());
        mPhotoIvXiazai=(ImageView)findViewById(R.id.photo_iv_xiazai);
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.photo_rl_all);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPagerFixed vpvp=(ViewPagerFixed)findViewById(R.id.photo_vp_vp);
        vpvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }
            @Override
            public void onPageSelected(final int i) {
                // Each selection replaces the download listener so it saves the URL of the page
                // now visible, e.g. selecting i=3 saves list.get(3).
                mPhotoTvPosition.setText(i+1+"/"+list.size());
                mPhotoIvXiazai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDownLoad(list.get(i));
                    }
                });
                for(int j=0;j<list.size();j++){
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        vpvp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, so the identity check pairs a
                // view with its page.
                return view == object;
            }
            @Override
            public Object instantiateItem(ViewGroup container, int p) {
                ImageView iv = new ImageView(PhotoActivity.this);
                // Glide loads asynchronously into the new view, so the page is added before its
                // image arrives.
                Glide.with(PhotoActivity.this).load(list.get(p)).into(iv);
                container.addView(iv);
                return iv;
            }
            @Override
            public void destroyItem(ViewGroup container, int p, Object object) {
                container.removeView((View) object);
            }
        });
        // Initial listener for the starting page.
        mPhotoIvXiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownLoad(list.get(position));
            }
        });
        // Called after setAdapter so the index falls within the adapter's count.
        vpvp.setCurrentItem(position);
    }
    private void onDownLoad(String url ){
        // The worker gets the application context for the Glide load, the file write and the
        // broadcast.
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(), url,new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap webView) {
                // 图片保存成功
                Message msg=new Message();
                msg.what=MSG_VISIBLE;
                // The callbacks run on the worker thread, so they post to the handler instead of
                // touching views; delay 0 means as soon as the handler's looper gets to the
                // message.
                handler.sendMessageDelayed(msg,0);
            }
            @Override
            public void onDownLoadFailed() {
                // 图片保存失败
                Message msg=new Message();
                msg.what=MSG_ERROR;
                handler.sendMessageDelayed(msg,0);
            }
        });
        //启动图片下载线程
        new Thread(service).start();
    }

    /**
     * Must stay equal to the case labels 1 and 2 in handleMessage, which test literals rather than
     * these fields.
     */
    int MSG_VISIBLE=1;
    private int MSG_ERROR=2;


    /**
     * Success receives the decoded bitmap; failure carries no detail.
     */
    public interface ImageDownLoadCallBack {

        public void onDownLoadSuccess(Bitmap webView);

        public void onDownLoadFailed();
    }


    /**
     * 保存图片到SD卡
     *
     */
    class DownLoadImageService implements Runnable {

        private ImageDownLoadCallBack callBack;//回调
        private String url;//图片url
        private Context context;
        /**
         * Set by saveImageToGallery; run reads it to decide which callback to fire.
         */
        private File currentFile;//保存的文件

        public DownLoadImageService(Context context, String url,ImageDownLoadCallBack callBack) {
            this.url = url;
            this.callBack = callBack;
            this.context=context;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                // get() blocks until the decode finishes, which is why this runs on its own
                // thread; SIZE_ORIGINAL asks for the image's full size.
                bitmap = Glide.with(context)
                        .load(url)
                        .asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                if (bitmap != null){
                    saveImageToGallery(context, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Success needs both a bitmap and a file present on disk; an exception during the
                // load or save leads to the failure callback.
                if (bitmap != null && currentFile.exists()) {
                    callBack.onDownLoadSuccess(bitmap);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        }

        public void saveImageToGallery(Context context, Bitmap bmp) {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES).getAbsoluteFile(),
                    "DXALG_img");
            // Images go in a "DXALG_img" subfolder of the public Pictures directory, created on
            // first use.
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The current time in milliseconds names the file, so each save gets a new name
            // instead of overwriting an earlier one.
            String fileName = System.currentTimeMillis() + ".jpg";
            currentFile = new File(appDir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(currentFile);
                // JPEG at quality 100; a write error is only logged, and the exists check in run
                // decides the outcome.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 其次把文件插入到系统图库
            try {
                // insertImage adds the saved file to MediaStore with fileName as its title;
                // FileNotFoundException is only logged.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        currentFile.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(currentFile.getPath())))
            );
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so messages are handled there
     * and may show toasts.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    UtilToast.show("成功保存到相册");
                    break;
                case 2:
                    UtilToast.show("保存失败");
                    break;
            }
        }
    };


}
