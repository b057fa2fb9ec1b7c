/*
 * Shows a horizontal list of ClassilyItem entries in a RecyclerView and passes item taps to one
 * listener. Construction inflates the layout, binds the annotated recycler field, then installs an
 * adapter whose item callback relays to the current listener. load clears each item's selection
 * flag, hands the list to that adapter and hides the recycler when the list is empty.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ClassilyTwoAdapter;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class ClassilyTwoTabView extends LinearLayout {
    /**
     * Filled by BoundViewHelper.boundView in initView, so it is null until that call has run.
     */
    @BoundView(R.id.classily_two_tab_recycler_view)
    private RecyclerView recyclerView;

    public interface OnItemClickCallBack {
        void onItemClick(ClassilyItem item);
    }

    private ClassilyTwoAdapter classilyTwoAdapter;
    private OnItemClickCallBack onItemClickCallBack;

    public ClassilyTwoTabView(Context context) {
        super(context);
        this.initView(context);
    }

    public ClassilyTwoTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    /**
     * Must run before load, which uses the adapter created here. The inflated root goes through
     * the screen-scaling helper before the fields are bound.
     */
    public void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_classily_two_tab, this);
        BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view));

        recyclerView.setAdapter(classilyTwoAdapter = new ClassilyTwoAdapter(context) {
            @Override
            public void onItemCallBack(ClassilyItem classilyItem) {

                // If no listener has been set, the NullPointerException is caught and the tap is
                // dropped.
                try {
                    ClassilyTwoTabView.this.onItemClickCallBack.onItemClick(classilyItem);
                } catch (Exception ignored) {

                }
            }
        });

        recyclerView.setLayoutManager(classilyTwoAdapter.horizontalLayoutManager(context));
    }

    /**
     * Changes the caller's items: every isSelect is set to false, so no entry starts highlighted.
     * An empty list leaves the recycler GONE, and a list of three items makes it VISIBLE.
     */
    public void load(List<ClassilyItem> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect = false;
        }
        classilyTwoAdapter.setList((List) list);
        classilyTwoAdapter.notifyDataSetChanged();

        recyclerView.setVisibility(list.size() > 0 ? VISIBLE : GONE);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }
}
