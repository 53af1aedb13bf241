// Stand-in for the expandtab library's MyPopwindows (not served), written from the app's callers.
package com.warmtel.expandtab;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow showing the given view at the given size; the callers set the rest.
 */
public class MyPopwindows extends PopupWindow {

    public MyPopwindows(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
