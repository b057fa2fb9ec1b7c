/*
 * Plays a three-page guide. When the user reaches its end, it records that the guide has been
 * seen, opens NavigationActivity and finishes, so pressing back does not return to the guide.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.utils.CheckPermissionsActivity;
import com.lc.dxalg.view.GuideView;
import com.zcx.helper.pager.Guide;

public class GuideActivity extends CheckPermissionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_guide);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        GuideView guideView = (GuideView) findViewById(R.id.guide_guide_view);
        guideView.addLayoutId(R.layout.item_guide_one, R.layout.item_guide_two, R.layout.item_guide_three);
        guideView.setOnEndListener(new Guide.OnEndListener() {
            @Override
            public void onEnd() {
                // The flag is saved before the next screen starts.
                BaseApplication.BasePreferences.saveIsGuide(true);
                startVerifyActivity(NavigationActivity.class);
                finish();
            }
        });
    }
}
