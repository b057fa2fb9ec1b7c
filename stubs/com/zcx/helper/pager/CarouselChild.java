// Stand-in for the unavailable com.zcx.helper library: a carousel with one page per item.
package com.zcx.helper.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class CarouselChild<T> extends Carousel<T> {

    public CarouselChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract View getView(T item);

    @Override
    int pageCount() {
        return items.size();
    }

    @Override
    View createPage(int page) {
        final T item = items.get(page);
        View view = getView(item);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(item);
            }
        });
        return view;
    }
}
