/*
 * ExpandableListView whose headers can scroll with a parallax effect. A ParallaxListViewHelper is
 * installed as the list's real scroll listener. Any listener a caller sets is passed on to the
 * helper, and parallaxed headers are added to both the list and the helper.
 */
package cbg.android.showtv.parallaxed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class ParallaxExpandableListView extends ExpandableListView {
    private ParallaxListViewHelper helper;

    public ParallaxExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ParallaxExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Registers the helper through super, because the overridden setOnScrollListener below would
     * only hand the helper to itself.
     */
    protected void init(Context context, AttributeSet attrs) {
        helper = new ParallaxListViewHelper(context, attrs, this);
        super.setOnScrollListener(helper);
    }

    /**
     * Keeps the helper as the list's only registered listener, so the parallax effect survives a
     * caller setting its own listener.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        helper.setOnScrollListener(l);
    }

    /**
     * Adds the view to the list as a normal header and also registers it with the helper so the
     * helper can move it while scrolling.
     */
    public void addParallaxedHeaderView(View v) {
        super.addHeaderView(v);
        helper.addParallaxedHeaderView(v);
    }

    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(v, data, isSelectable);
        helper.addParallaxedHeaderView(v, data, isSelectable);
    }
}
