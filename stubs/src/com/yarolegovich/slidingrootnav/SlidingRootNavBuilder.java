package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingRootNav library's builder (not served): inject() puts the menu layout
 * behind the activity's content view. Opening shows the menu and slides the content aside to
 * uncover it; a locked menu does not open.
 */
public class SlidingRootNavBuilder {

    private final Activity activity;
    private int menuLayout;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        final View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        final View menu = LayoutInflater.from(activity).inflate(menuLayout, contentParent, false);
        FrameLayout root = new FrameLayout(activity);
        root.addView(menu);
        root.addView(content);
        contentParent.addView(root);
        menu.setVisibility(View.INVISIBLE);

        return new SlidingRootNav() {
            private boolean locked;

            @Override
            public void openMenu() {
                if (locked)
                    return;
                menu.setVisibility(View.VISIBLE);
                content.setTranslationX(contentParent.getWidth() * 0.7f);
            }

            @Override
            public void closeMenu() {
                menu.setVisibility(View.INVISIBLE);
                content.setTranslationX(0);
            }

            @Override
            public void setMenuLocked(boolean locked) {
                this.locked = locked;
            }
        };
    }
}
