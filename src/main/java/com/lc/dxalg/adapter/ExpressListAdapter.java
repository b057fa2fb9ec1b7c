/*
 * Lists courier entries by name. Tapping one hands its ExpressBean to the static ExpressCallBack
 * on ExpressListActivity and then finishes that activity through BaseApplication. When no callback
 * is set, a tap does nothing and the screen stays open.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ExpressListActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class ExpressListAdapter extends AppRecyclerAdapter {

    public ExpressListAdapter(Context context) {
        super(context);
        addItemHolder(ExpressBean.class, ExpressView.class);
    }

    public static class ExpressBean extends Item implements Serializable {

        public String id;
        public String name;
        public String code;

    }

    public static class ExpressView extends ViewHolder<ExpressBean> {

        @BoundView(R.id.item_tv_name)
        private TextView name;
        @BoundView(R.id.item_line)
        private TextView line;


        public ExpressView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);


        }

        @Override
        public int resourceId() {
            return R.layout.item_expressview;
        }

        @Override
        public void load(int index, final ExpressBean expressBean) {
            // Only the name is shown. The id and code travel with the bean to the callback.
            name.setText(expressBean.name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the finish call, so the receiver already has the
                    // chosen bean when the list screen closes.
                    if (ExpressListActivity.ExpressCallBack != null) {
                        ExpressListActivity.ExpressCallBack.onAddress(expressBean);
                        BaseApplication.INSTANCE.finishActivity(ExpressListActivity.class);
                    }
                }
            });
        }
    }

}
