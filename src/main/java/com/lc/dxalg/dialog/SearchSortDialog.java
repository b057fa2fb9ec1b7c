/*
 * A transparent dialog pinned to the top-left that offers two sort choices and leaves the response
 * to subclasses through onSort. Tapping either item reports its text with index 0 or 1. Any click
 * handled here, including one on the window's decor view, dismisses the dialog.
 */
package com.lc.dxalg.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lc.dxalg.R;

public abstract class SearchSortDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public SearchSortDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_sort);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // Clicks on the decor view outside the two items also reach onClick, which ends in
        // dismiss.
        window.getDecorView().setOnClickListener(this);
        findViewById(R.id.search_sort_baby).setOnClickListener(this);
        findViewById(R.id.search_sort_shop).setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        // the decor view is not a TextView, so cast only for the sort items
        switch (v.getId()) {
            case R.id.search_sort_baby:
                onSort(((TextView) v).getText().toString(), 0);
                break;
            case R.id.search_sort_shop:
                onSort(((TextView) v).getText().toString(), 1);
                break;
        }
        dismiss();
    }

    /**
     * Called before dismissal with the tapped item's label and index: 0 for search_sort_baby, 1
     * for search_sort_shop.
     */
    protected abstract void onSort(String title, int index);


}
