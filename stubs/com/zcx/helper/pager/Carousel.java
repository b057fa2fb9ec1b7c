// Stand-in for the unavailable com.zcx.helper library: base of the paged carousels. A ViewPager
// with a row of indicator dots at the bottom; optional auto-play; taps report the page's item.
package com.zcx.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class Carousel<T> extends RelativeLayout {

    private static final long PLAY_DELAY = 3000;

    final List<T> items = new ArrayList<>();

    private final ViewPager pager;

    private final LinearLayout indicatorLayout;

    private final List<View> dots = new ArrayList<>();

    private OnCarouselItemListener<T> listener;

    private boolean attached;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            schedulePlay();
        }
    };

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorLayout, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Number of pages for the current items. */
    abstract int pageCount();

    /** The view of one page. */
    abstract View createPage(int page);

    public interface OnCarouselItemListener<T> {

        void onCarouselItemClick(T item) throws Exception;
    }

    public void setOnCarouselItemListener(OnCarouselItemListener<T> listener) {
        this.listener = listener;
    }

    void itemClick(T item) {
        if (listener != null) {
            try {
                listener.onCarouselItemClick(item);
            } catch (Exception e) {
                Log.e("Carousel", "item click failed", e);
            }
        }
    }

    public void setItemList(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators();
        selectDot(pager.getCurrentItem());
        schedulePlay();
    }

    public void setCurrentItem(int index) {
        pager.setCurrentItem(index, false);
    }

    protected boolean isPlay() {
        return false;
    }

    /** Drawable of the current page's dot; 0 shows no dots. */
    protected int indicatorOn() {
        return 0;
    }

    protected int indicatorOff() {
        return 0;
    }

    protected View indicatorLayout(LinearLayout layout) {
        return layout;
    }

    protected View indicator(View dot) {
        return dot;
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        dots.clear();
        int count = pageCount();
        if (indicatorOn() == 0 || count < 2) {
            indicatorLayout.setVisibility(GONE);
            return;
        }
        indicatorLayout.setVisibility(VISIBLE);
        indicatorLayout(indicatorLayout);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            View view = indicator(dot);
            dots.add(view);
            indicatorLayout.addView(view);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == position ? indicatorOn() : indicatorOff());
        }
    }

    private void schedulePlay() {
        removeCallbacks(play);
        if (attached && isPlay() && pageCount() > 1) {
            postDelayed(play, PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }
}
