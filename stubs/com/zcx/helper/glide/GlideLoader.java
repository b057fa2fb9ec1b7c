// Stand-in for the unavailable com.zcx.helper library: image loading over Glide 3, with a default
// placeholder and error image.
package com.zcx.helper.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Lazily creates one shared loader; the ids given to init apply to every later load until init is
 * called again. Each load picks a Glide RequestManager by the owner's type (a support or platform
 * Fragment, an activity, a Context, a View's context) and falls back to the ImageView's own
 * context. A zero id means no placeholder or error image, and a null ImageView is skipped.
 */
public class GlideLoader {

    private static GlideLoader instance;

    private int placeholderResId;

    private int errorResId;

    public static GlideLoader getInstance() {
        if (instance == null) {
            instance = new GlideLoader();
        }
        return instance;
    }

    public void init(int placeholderResId, int errorResId) {
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
    }

    /** Loads url into view, tied to the lifecycle of with (an Activity, a Fragment, a Context or a View). */
    public void get(Object with, String url, ImageView view) {
        load(with, url, view, placeholderResId);
    }

    public void get(String url, ImageView view) {
        load(view.getContext(), url, view, placeholderResId);
    }

    public void get(String url, ImageView view, int placeholderResId) {
        load(view.getContext(), url, view, placeholderResId);
    }

    private void load(Object with, String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        try {
            DrawableTypeRequest<String> request = manager(with, view).load(url);
            if (placeholder != 0) {
                request.placeholder(placeholder);
            }
            if (errorResId != 0) {
                request.error(errorResId);
            }
            request.into(view);
        } catch (IllegalArgumentException e) {
            // Glide refuses loads for a destroyed activity; there is nothing left to show then.
            Log.w("GlideLoader", e.getMessage());
        }
    }

    private RequestManager manager(Object with, ImageView view) {
        if (with instanceof Fragment) {
            return Glide.with((Fragment) with);
        } else if (with instanceof android.app.Fragment) {
            return Glide.with((android.app.Fragment) with);
        } else if (with instanceof FragmentActivity) {
            return Glide.with((FragmentActivity) with);
        } else if (with instanceof Activity) {
            return Glide.with((Activity) with);
        } else if (with instanceof Context) {
            return Glide.with((Context) with);
        } else if (with instanceof View) {
            return Glide.with(((View) with).getContext());
        }
        return Glide.with(view.getContext());
    }
}
