/*
 * Shows a bottom-anchored six-digit payment-password pad. A 12-cell grid built by setView types
 * digits into six boxes, and a watcher on the last box joins them into strPassword and passes the
 * result to the OnPasswordInputFinish listener. The grid click handler and clearPassWord share
 * currentIndex, which tracks the last filled box. pay_pass sets the set/change link label, and it
 * decides whether a finished entry is handed on or rejected with a toast and cleared. The cancel
 * button, cancel and dismiss all report to the listener set through setOnFinishInput.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.ChangePswActivity;
import com.lc.dxalg.activity.ForgetPswActivity;
import com.lc.dxalg.activity.ForgetPswPhoneVerActivity;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyboardDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Receives the finished password and the cancel and dismiss events. The cancel button,
     * onCancel and onDismiss call it without a check, so it has to be set before the dialog can
     * close.
     */
    public OnPasswordInputFinish onPasswordInputFinish;
    /**
     * Twelve maps, one per grid cell in order, each with a "name" holding the digit shown on the
     * key; cells 9 and 11 hold an empty name.
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * Letter captions: indexes 0 to 7 hold ABC to WXYZ and the rest are empty maps. getView reads
     * index position - 1, so the "2" key at position 1 shows ABC.
     */
    private ArrayList<Map<String, String>> valueList1;
    private TextView[] tvList;
    private GridView gridView;

    /**
     * Index of the last filled box, from -1 (none) to 5 (all six); the next digit goes to
     * currentIndex + 1, and delete clears the box at currentIndex.
     */
    private int currentIndex = -1;

    /**
     * The six characters joined when the sixth box fills; it stays null until the first full
     * entry, and clearPassWord does not reset it.
     */
    private String strPassword;

    private TextView tvContext;

    /**
     * Payment-password state from the caller: "0" means no password exists, and any other value is
     * treated as set.
     */
    private String pay_pass = "0";
    public String type;

    /**
     * Only stores the state; views are looked up in onCreate, which runs when the dialog is first
     * shown.
     */
    public KeyboardDialog(Context context, String pay_pass, String type) {
        super(context);
        this.pay_pass = pay_pass;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyboard);

        getWindow().setGravity(Gravity.BOTTOM);


        findViewById(R.id.keyboard_cancel).setOnClickListener(this);

        tvContext = (TextView) findViewById(R.id.keyword_changepsw);
        tvContext.setOnClickListener(this);
        // The label is chosen from the value held when the dialog is created, and a later
        // setPat_passType updates it.
        tvContext.setText(pay_pass.endsWith("0") ? "设置密码" : "修改密码");
        findViewById(R.id.keyword_forgetpsw).setOnClickListener(this);


        valueList = new ArrayList<>();
        valueList1 = new ArrayList<>();
        tvList = new TextView[6];

        tvList[0] = (TextView) findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) findViewById(R.id.tv_pass6);

        gridView = (GridView) findViewById(R.id.gv_keybord);
        // Runs after gridView is found, since it attaches the adapter and the click handler to it.
        setView();
        // Watching only the last box is enough, because digits fill the boxes strictly in order,
        // so box six gets text only after the other five.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reacts only when the box gains its single digit; clearing it to length 0 does
                // not rebuild the password.
                if (s.toString().length() == 1) {

                    strPassword = "";
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    // With no listener nothing happens: the boxes stay full, and further digit
                    // taps do nothing because currentIndex is already 5.
                    if (onPasswordInputFinish != null) {
                        // With no password set, the entry is thrown away: a toast explains why,
                        // then clearPassWord empties the boxes.
                        if (pay_pass.equals("0")) {
                            UtilToast.show("您还没有设置支付密码,请先设置支付密码");
                            clearPassWord();
                        } else {
                            // The listener gets all six digits, e.g. "123456", and the boxes stay
                            // filled.
                            onPasswordInputFinish.inputFinish(strPassword);
                        }

                    }

                }
            }
        });
        // Makes the dialog its own dismiss and cancel listener so both events reach
        // onPasswordInputFinish.
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    /**
     * The null check covers calls made before onCreate has looked up the label view.
     */
    public void setPat_passType(String pay_pass) {
        this.pay_pass = pay_pass;
        if (tvContext != null) {
            tvContext.setText(pay_pass.endsWith("0") ? "设置密码" : "修改密码");
        }
    }

    /**
     * 键盘内的事件点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Every branch ends in dismiss, and the call after the switch also closes the dialog for
        // any other clicked view.
        switch (view.getId()) {
            // Tells the listener the entry was abandoned; the dismiss that follows then fires
            // onDismiss as well.
            case R.id.keyboard_cancel:
                onPasswordInputFinish.cancel();
                dismiss();
                break;
            case R.id.keyword_changepsw:
                //修改密码   或 设置密码
                if (pay_pass.equals("0")) {
                    getContext().startActivity(new Intent(getContext(), ForgetPswActivity.class).putExtra("type",0));
                } else {
                    //修改密码
                    getContext().startActivity(new Intent(getContext(), ChangePswActivity.class));
                }
                dismiss();
                break;
            case R.id.keyword_forgetpsw:
                //忘记密码
                if (pay_pass.equals("0")) {
                    UtilToast.show("您还没有设置支付密码,请先设置支付密码");
                } else {
                    getContext().startActivity(new Intent(getContext(), ForgetPswPhoneVerActivity.class));
                }
                dismiss();
                break;
        }
        dismiss();
    }

    /**
     * gridView注入数据
     */
    private void setView() {
        // i runs from 1 to 12 and maps to position i - 1. i = 1–9 give digits 1–9, i = 11 gives 0,
        // and i = 10 and 12 give blank names for the empty key and the delete key.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            Map<String, String> map1 = new HashMap<String, String>();
            if (i < 10) {
                if (i == 1) {
                    map1.put("word", "ABC");
                } else if (i == 2) {
                    map1.put("word", "DEF");
                } else if (i == 3) {
                    map1.put("word", "GHI");
                } else if (i == 4) {
                    map1.put("word", "JKL");
                } else if (i == 5) {
                    map1.put("word", "MNO");
                } else if (i == 6) {
                    map1.put("word", "PQRS");
                } else if (i == 7) {
                    map1.put("word", "TUV");
                } else if (i == 8) {
                    map1.put("word", "WXYZ");
                }
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 12) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            }
            valueList.add(map);
            valueList1.add(map1);
        }
        // The adapter reads both lists, so it is attached only after they hold all twelve entries.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0–8 and 10 are digit keys; 9 is blank and 11 deletes. Tapping
                // positions 0, 1 and 2 moves currentIndex from -1 to 0, 1 and 2, and the boxes
                // show 1, 2, 3.
                if (position < 11 && position != 9) {
                    // Once currentIndex is 5, all boxes are full and further digits are ignored.
                    if (currentIndex >= -1 && currentIndex < 5) {
                        tvList[++currentIndex].setText(valueList.get(position).get("name"));
                    }
                } else {
                    if (position == 11) {
                        // Delete clears the box at currentIndex and then steps back: from 2 it
                        // empties the third box and leaves 1. At -1 there is nothing to delete.
                        if (currentIndex - 1 >= -1) {
                            tvList[currentIndex--].setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置监听方法，在第六位输入完成后触发
     *
     * @param onFinishInput
     */
    public KeyboardDialog setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onPasswordInputFinish = onFinishInput;
        return this;
    }

    public String getStrPassword() {
        return strPassword;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onPasswordInputFinish.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onPasswordInputFinish.dismiss();
    }

    public interface OnPasswordInputFinish {
        public void inputFinish(String password);

        public void cancel();

        public void dismiss();
    }

    /**
     * Caches one grid cell's views so recycled cells skip the findViewById lookups.
     */
    public final class ViewHolder {
        public TextView btnKey;
        public TextView btnWord;
        public RelativeLayout rlBg;
        public RelativeLayout rlIv;
    }

    /**
     * Serves the twelve valueList cells to the grid; getCount is the list size, so it relies on
     * setView having filled the lists.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflates a new cell only when there is no recycled one, then stores the holder
                // in the view's tag for reuse.
                convertView = View.inflate(getContext(), R.layout.item_gride, null);
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
                holder = new ViewHolder();
                holder.btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
                holder.btnWord = (TextView) convertView.findViewById(R.id.btn_words);
                holder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
                holder.rlIv = (RelativeLayout) convertView.findViewById(R.id.rl_iv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //数字设置 -----默认数字
            holder.btnKey.setText(valueList.get(position).get("name"));
            // position is never negative, so this block runs for every cell and hides the icon
            // area. At position 0, index -1 throws, and the catch absorbs it, leaving no letter
            // caption.
            if (position >= 0) {
                try {
                    //单词设置
                    holder.rlIv.setVisibility(View.GONE);
                    holder.btnWord.setText(valueList1.get(position - 1).get("word"));
                } catch (Exception e) {
                }
            }

            // Position 9 is the blank key: it gets the key background, is disabled and takes the
            // rl_bg colour.
            if (position == 9) {
                holder.rlIv.setVisibility(View.GONE);
                // 为第十位添加图片
                holder.btnKey.setBackgroundResource(R.drawable.selector_key_del);
                // 不可点击
                holder.btnKey.setEnabled(false);
                holder.rlBg.setBackgroundColor(getContext().getResources().getColor(R.color.rl_bg));
            }

            // Position 10 is the 0 key, centred and without the icon.
            if (position == 10) {
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setGravity(Gravity.CENTER);
            }

            // Position 11 is the delete key, so its icon area is shown again after the hide above.
            if (position == 11) {
                //删除键显示图标
                holder.rlIv.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public int getCount() {
            return valueList.size();
        }
    };

    /**
     * 清空密码
     */
    public void clearPassWord() {
        // Empties all six boxes and resets currentIndex to -1, so the next digit goes into the
        // first box; strPassword keeps its last value.
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
        currentIndex = -1;
    }
}
