package cbg.android.showtv.parallaxed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The list's scroll listener: it moves the registered header views at half the scroll speed and
 * passes every scroll event on to the listener set by the list's user.
 */
public class ParallaxListViewHelper implements AbsListView.OnScrollListener {

    private final ListView listView;
    private final ArrayList<View> headers = new ArrayList<>();
    private AbsListView.OnScrollListener listener;

    public ParallaxListViewHelper(Context context, AttributeSet attrs, ListView listView) {
        this.listView = listView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    public void addParallaxedHeaderView(View v) {
        headers.add(v);
    }

    public void addParallaxedHeaderView(View v, Object data, boolean isSelectable) {
        headers.add(v);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener != null)
            listener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (View header : headers) {
            // a header scrolled up by -top is moved back down by half of it
            if (header.getParent() == listView)
                header.setTranslationY(-header.getTop() / 2f);
        }
        if (listener != null)
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
