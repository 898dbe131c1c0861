/*
 * ListView whose headers can scroll with a parallax effect, wired the same way as the expandable
 * variant. A ParallaxListViewHelper is the list's real scroll listener. Any listener a caller sets
 * is handed to the helper, and parallaxed headers go to both the list and the helper.
 */
package cbg.android.showtv.parallaxed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView {
    private ParallaxListViewHelper helper;

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Uses super.setOnScrollListener because this class overrides that method to forward into the
     * helper.
     */
    protected void init(Context context, AttributeSet attrs) {
        helper = new ParallaxListViewHelper(context, attrs, this);
        super.setOnScrollListener(helper);
    }

    /**
     * Forwarding keeps the helper registered, so the parallax effect survives a caller setting its
     * own listener.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        helper.setOnScrollListener(l);
    }

    public void addParallaxedHeaderView(View v) {
        super.addHeaderView(v);
        helper.addParallaxedHeaderView(v);
    }

    /**
     * The data and selectable flag go to both the list header and the helper, so both see the same
     * header setup.
     */
    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(v, data, isSelectable);
        helper.addParallaxedHeaderView(v, data, isSelectable);
    }
}
