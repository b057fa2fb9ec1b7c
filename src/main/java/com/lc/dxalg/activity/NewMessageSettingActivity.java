/*
 * Lets the user switch three message alerts (new message, sound and vibrate), each stored as a
 * boolean preference. Each row shows its setting as an on or off image in child 2. Opening the
 * screen draws each row from preferences and applies the stored sound and vibrate values through
 * MessageUtils. A click reads the stored value, shows the opposite image and a toast, then saves
 * the negation. Sound and vibrate changes are applied again at once.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.utils.MessageUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;

/**
 * 新消息设置
 */
public class NewMessageSettingActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.messagesetting_message)
    private ViewGroup message;// 新消息

    @BoundView(isClick = true, value = R.id.messagesetting_sound)
    private ViewGroup sound;// 铃声

    @BoundView(isClick = true, value = R.id.messagesetting_vibrate)
    private ViewGroup vibrate;// 震动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_new_message_setting);
    }

    @Override
    public void onAsyLayoutInit(Bundle view) {
        setTitleName("新消息设置");
        ((ImageView) message.getChildAt(2)).setImageResource(BaseApplication.BasePreferences.readMessageWarn() ?
                R.mipmap.message_button_on : R.mipmap.message_button_off);
        ((ImageView) sound.getChildAt(2)).setImageResource(BaseApplication.BasePreferences.readSound() ?
                R.mipmap.message_button_on : R.mipmap.message_button_off);
        ((ImageView) vibrate.getChildAt(2)).setImageResource(BaseApplication.BasePreferences.readVibrate() ?
                R.mipmap.message_button_on : R.mipmap.message_button_off);

        // Applies the stored sound and vibrate values each time the screen opens, after the three
        // switch images above have been drawn from the same preferences.
        MessageUtils.setSoundAndVibrate(this, BaseApplication.BasePreferences.readSound(),
                BaseApplication.BasePreferences.readVibrate());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.messagesetting_message:
                // The image and toast are chosen from the value before the toggle, so they show
                // the new state once the negated value is saved below.
                if (BaseApplication.BasePreferences.readMessageWarn()) {
                    ((ImageView) message.getChildAt(2)).setImageResource(R.mipmap.message_button_off);
                    UtilToast.show("您已关闭新消息提醒");
                } else {
                    ((ImageView) message.getChildAt(2)).setImageResource(R.mipmap.message_button_on);
                    UtilToast.show("您已打开新消息提醒");
                }
                // Only the preference is saved here; unlike sound and vibrate, no MessageUtils
                // call follows.
                BaseApplication.BasePreferences.saveMessageWarn(!BaseApplication.BasePreferences.readMessageWarn());
                break;
            case R.id.messagesetting_sound:
                if (BaseApplication.BasePreferences.readSound()) {
                    ((ImageView) sound.getChildAt(2)).setImageResource(R.mipmap.message_button_off);
                    UtilToast.show("您已关闭铃声提醒");
                } else {
                    ((ImageView) sound.getChildAt(2)).setImageResource(R.mipmap.message_button_on);
                    UtilToast.show("您已打开铃声提醒");
                }
                BaseApplication.BasePreferences.saveSound(!BaseApplication.BasePreferences.readSound());

                // Applies both settings again after the save, so the newly saved sound value and
                // the unchanged vibrate value take effect together.
                MessageUtils.setSoundAndVibrate(context, BaseApplication.BasePreferences.readSound(),
                        BaseApplication.BasePreferences.readVibrate());
                break;
            case R.id.messagesetting_vibrate:
                if (BaseApplication.BasePreferences.readVibrate()) {
                    ((ImageView) vibrate.getChildAt(2)).setImageResource(R.mipmap.message_button_off);
                    UtilToast.show("您已关闭震动提醒");
                } else {
                    ((ImageView) vibrate.getChildAt(2)).setImageResource(R.mipmap.message_button_on);
                    UtilToast.show("您已打开震动提醒");
                }
                BaseApplication.BasePreferences.saveVibrate(!BaseApplication.BasePreferences.readVibrate());
                // Same step as for sound, now with the new vibrate value and the unchanged sound
                // value.
                MessageUtils.setSoundAndVibrate(context, BaseApplication.BasePreferences.readSound(),
                        BaseApplication.BasePreferences.readVibrate());
                break;

        }
    }

}
