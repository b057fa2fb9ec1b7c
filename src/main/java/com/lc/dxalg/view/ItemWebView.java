/*
 * A WebView for use inside a scrolling parent that applies fixed settings in every constructor and
 * shares vertical drags with the view two levels up. On touch down it asks that ancestor not to
 * intercept; a downward drag while the page is scrolled to the top lets it intercept again.
 * onScrollChanged records the current vertical offset that the touch handler reads.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ItemWebView extends WebView {

    private float oldX;
    private int scrollY;
    public float oldY;


    public ItemWebView(Context context) {
        super(context);
        init();
    }

    private void init() {

        getSettings().setLoadWithOverviewMode(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images from the network are not loaded while this is set, even though automatic image
        // loading is on.
        getSettings().setBlockNetworkImage(true);
        getSettings().setUseWideViewPort(true);
        // Pages are fetched without using the cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getSettings().setDisplayZoomControls(false);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Needs at least two ancestors, since getParent() is called twice and a missing
                // parent throws.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = event.getY();
                oldX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved down since the touch began: down at y=100 and
                // move at y=130 give 30, and if scrollY is 0 the ancestor may take over the
                // gesture.
                float mY = event.getY() - oldY;
                float mX = event.getX();
                // pulling down while at the top hands the gesture back to the parent
                if (mY>0&&scrollY==0){
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger blocks interception again for the next gesture.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;

        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the vertical scroll offset; 0 means the page is at its top.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
