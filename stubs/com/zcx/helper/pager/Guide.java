// Stand-in for the unavailable com.zcx.helper library: intro pages, one per layout. The end is
// reached by tapping the last page or by swiping on past it.
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Guide extends FrameLayout {

    private final ViewPager pager;

    private final List<Integer> layoutIds = new ArrayList<>();

    private OnEndListener onEndListener;

    private int lastState = ViewPager.SCROLL_STATE_IDLE;

    private boolean moved;

    public interface OnEndListener {

        void onEnd();
    }

    public Guide(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                moved = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    moved = false;
                } else if (state == ViewPager.SCROLL_STATE_IDLE && lastState != ViewPager.SCROLL_STATE_IDLE
                        && !moved && isLast(pager.getCurrentItem())) {
                    end();
                }
                lastState = state;
            }
        });
    }

    public void addLayoutId(int... ids) {
        for (int id : ids) {
            layoutIds.add(id);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return layoutIds.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = LayoutInflater.from(getContext()).inflate(layoutIds.get(position), container, false);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLast(position)) {
                            end();
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    private boolean isLast(int position) {
        return position == layoutIds.size() - 1;
    }

    private void end() {
        if (onEndListener != null) {
            onEndListener.onEnd();
        }
    }
}
