// Stand-in for the unavailable com.zcx.helper library: a carousel whose pages are grids holding
// getNum() items each.
package com.zcx.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

public abstract class CarouselGroup<T> extends Carousel<T> {

    public CarouselGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int getNum();

    protected abstract View getView(int position, T item);

    protected GridView getPager(GridView grid) {
        return grid;
    }

    @Override
    int pageCount() {
        int num = Math.max(1, getNum());
        return (items.size() + num - 1) / num;
    }

    @Override
    View createPage(int page) {
        final int num = Math.max(1, getNum());
        final int first = page * num;
        final int count = Math.min(num, items.size() - first);
        GridView grid = getPager(new GridView(getContext()));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return items.get(first + position);
            }

            @Override
            public long getItemId(int position) {
                return first + position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return CarouselGroup.this.getView(first + position, items.get(first + position));
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(items.get(first + position));
            }
        });
        return grid;
    }
}
