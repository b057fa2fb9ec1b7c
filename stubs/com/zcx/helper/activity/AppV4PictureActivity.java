/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): an AppV4Activity that
 * picks a photo from the album or takes one with the camera (through the system's intents), crops it
 * when getCrop() asks for it, and hands the local file path to resultPhotoPath.
 */
package com.zcx.helper.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.zcx.helper.entity.AppCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AppV4PictureActivity extends AppV4Activity {

    private static final int REQUEST_ALBUM = 0x7A01;
    private static final int REQUEST_CAMERA = 0x7A02;
    private static final int REQUEST_CROP = 0x7A03;

    private ImageView target;
    private File cameraFile;
    private File cropFile;

    /** Called with the view given to startAlbum/startCamera and the path of the (cropped) image. */
    protected abstract void resultPhotoPath(ImageView view, String path);

    /** No cropping unless a subclass asks for it. */
    protected AppCrop getCrop() {
        return new AppCrop();
    }

    protected void startAlbum(ImageView target) {
        this.target = target;
        Intent intent = new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    protected void startCamera(ImageView target) {
        this.target = target;
        cameraFile = newFile("camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case REQUEST_ALBUM:
                    File picked = newFile("album");
                    try (InputStream in = getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(picked)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    photo(picked);
                    break;
                case REQUEST_CAMERA:
                    photo(cameraFile);
                    break;
                case REQUEST_CROP:
                    resultPhotoPath(target, cropFile.getAbsolutePath());
                    break;
            }
        } catch (Exception e) {
            Log.e("AppV4PictureActivity", "photo", e);
        }
    }

    /** Crops the photo first when getCrop() asks for it, else hands it on. */
    private void photo(File file) {
        AppCrop crop = getCrop();
        if (crop != null && crop.isCrop()) {
            cropFile = newFile("crop");
            startActivityForResult(new Intent("com.android.camera.action.CROP")
                    .setDataAndType(Uri.fromFile(file), "image/*")
                    .putExtra("crop", "true")
                    .putExtra("return-data", false)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile)), REQUEST_CROP);
        } else {
            resultPhotoPath(target, file.getAbsolutePath());
        }
    }

    private File newFile(String prefix) {
        File folder = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return new File(folder, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
