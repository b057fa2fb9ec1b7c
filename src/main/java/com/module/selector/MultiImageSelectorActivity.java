// Stand-in for the unavailable image selector module: picks images through the system picker
// (ACTION_GET_CONTENT, several at once in multi mode, with the camera offered beside it when asked for
// and allowed) and returns them as file paths in the "select_result" extra, at most max_select_count.
package com.module.selector;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * onCreate launches the picker only on a first start; after recreation it restores the camera file
 * path and waits for the pending result. onActivityResult sets either the path list or
 * RESULT_CANCELED and always finishes, so the caller gets exactly one answer.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_SHOW_CAMERA = "show_camera";
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * Mode extra: MODE_SINGLE allows one image; a missing extra is read as MODE_MULTI.
     */
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_RESULT = "select_result";
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;

    private static final int REQUEST_PICK = 1;
    /**
     * Bundle key for the camera file path, so a photo taken after this activity was recreated can
     * still be found.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";

    /**
     * File handed to the camera app as its output; it is set only when the camera was actually
     * offered.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("选择图片");
        setContentView(text);
        // The picker is not launched again here, because the result of the first launch still
        // arrives in onActivityResult.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
        } else {
            startPicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void startPicker() {
        boolean multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        // The camera is offered only when show_camera is true, and cameraIntent can still refuse
        // and return null.
        Intent camera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false) ? cameraIntent() : null;
        if (camera != null) {
            // Initial intents appear as extra choices beside the picker targets in the chooser.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    /** A camera intent writing to a new file, or null when the camera can't be offered. */
    private Intent cameraIntent() {
        // Without a granted CAMERA permission the camera is simply left out of the chooser.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // App-specific external Pictures folder; null means it is unavailable, so no camera is
        // offered.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        try {
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            // cameraFile is set only after the provider has accepted the file.
            cameraFile = file;
            // The write grant lets the camera app store the photo at the provider URI.
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // the file lies outside the provider's paths
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            // Multi mode takes max_select_count, defaulting to 9; single mode always takes 1.
            int max = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI
                    ? getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9) : 1;
            List<Uri> uris = pickedUris(data);
            // A camera shot returns no URI, so when the picker gave none and the file has bytes,
            // the photo is used; length is 0 for a file that was never written.
            if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getAbsolutePath());
            }
            // With max 3 and five URIs, conversion stops once three paths exist; a URI that fails
            // to convert doesn't use a slot, so a later one can fill it.
            for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                String path = toPath(uris.get(i), i);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        // An empty list, including when every conversion failed, is reported as a cancel rather
        // than an empty result.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Multiple selection returns its URIs as ClipData; items without a URI are skipped.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        // The single data URI is used only when the clip gave none, so a URI present in both is
        // not added twice.
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A file path for the picked image: a file URI's own path, else a copy in the cache folder. */
    private String toPath(Uri uri, int index) {
        // A file URI already names a readable path, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "selector");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The index keeps copies made within the same millisecond from sharing a name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
