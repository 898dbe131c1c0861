package com.yarolegovich.slidingrootnav;

/**
 * Stand-in for the SlidingRootNav library (not served): a menu behind the activity's content.
 */
public interface SlidingRootNav {

    void openMenu();

    void closeMenu();

    void setMenuLocked(boolean locked);
}
