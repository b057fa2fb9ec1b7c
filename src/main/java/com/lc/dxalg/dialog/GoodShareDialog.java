/*
 * Shows a share card for a good with its picture, title, price and a QR image, and saves the whole
 * dialog as a JPEG when the card is long-pressed. The constructor turns on the decor view's
 * drawing cache so that saveMyBitmap can later compress that cached bitmap. After the file is
 * written, the media scanner is asked to index it and the dialog closes.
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
import android.widget.TextView;
import android.widget.Toast;

import com.lc.dxalg.R;
import com.zcx.helper.glide.GlideLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GoodShareDialog extends BaseDialog implements View.OnClickListener {
    public String goodPrice;
    public String goodImage;
    public String goodMoney;
    public Context mContext;
    public GoodShareDialog(Context context, String url, String goodTitle, String price, String qrUrl) {
        super(context);
        setContentView(R.layout.dialog_good_share);
        // Caching has to be on before saveMyBitmap reads getDrawingCache, which captures the
        // dialog window as drawn.
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        getWindow().getDecorView().buildDrawingCache();
        this.mContext = context;
        findViewById(R.id.good_share_delete).setOnClickListener(this);
        bg = findViewById(R.id.good_share_rl_qr);
        bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveMyBitmap();
                dismiss();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        qrcode = findViewById(R.id.good_share_qrcode);
        title = findViewById(R.id.good_share_title);
        money = findViewById(R.id.good_share_money);
        pic = findViewById(R.id.good_share_pic);
        GlideLoader.getInstance().get(context, url, pic);
        GlideLoader.getInstance().get(context, qrUrl, qrcode);
        title.setText(goodTitle);
        // The price is shown as given after a ¥ sign, so "99" becomes "¥99".
        money.setText("¥"+price);
    }

    public RelativeLayout bg;
    public ImageView qrcode;
    public TextView title;
    public TextView money;
    public ImageView pic;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.good_share_delete) {
            dismiss();
        }
    }

    /**
     * Writes the image into a DXALG_img folder under the public Pictures directory, named by the
     * current time in milliseconds plus .jpg, so saves made in different milliseconds get distinct
     * names.
     */
    public void saveMyBitmap() {
        File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File file = new File(sdCardDir, "DXALG_img");
        if (!file.exists()) {
            file.mkdirs();
        }

        String img_name = System.currentTimeMillis() + ".jpg";
        File path = new File(file, img_name);
        FileOutputStream bos = null;
        try {
            bos = new FileOutputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the file could not be opened, nothing to save into
        if (bos == null) {
            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        // Quality 100 is the highest JPEG setting; the bitmap is encoded straight into the open
        // stream.
        getWindow().getDecorView().getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            // Flush and close failures are only logged; the success toast below is shown either
            // way and names only the file, not its folder.
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(mContext, "图片保存到了" + img_name, Toast.LENGTH_LONG).show();
        //第一个参数是上下文  第二个参数是文件路径  第三个参数是MIME类型  第四个参数是扫描完成的回调
        MediaScannerConnection.scanFile(mContext, new String[]{path.getAbsolutePath()}, null, null);
        // This broadcast and the scanFile call both target the same path, so the picture can be
        // listed by gallery apps.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path.getPath()))));
    }
}
