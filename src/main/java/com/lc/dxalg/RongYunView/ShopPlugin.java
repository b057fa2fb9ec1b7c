/*
 * Adds a "宝贝" entry to the chat extension panel. A tap opens GoodChooseActivity for the shop id
 * given at construction.
 */
package com.lc.dxalg.RongYunView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.GoodChooseActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ShopPlugin implements IPluginModule {
    public String shop_id;
    public Context c;

    public ShopPlugin(String shop_id){
        this.shop_id = shop_id;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // The context is kept here because onClick gets none of its own. The icon must be fetched
        // before a tap, or the Intent is built with a null context.
        c = context;
        return context.getResources().getDrawable(R.drawable.actionbar_camera_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "宝贝";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent in = new Intent(c, GoodChooseActivity.class);
        in.putExtra("shop_id",shop_id);
        // The activity is started from the current fragment with request code 0, so its result is
        // delivered to that fragment.
        currentFragment.startActivityForResult(in, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
