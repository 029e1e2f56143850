/*
 * Layout that hands click-listener registration to its inner imageView instead of itself, so the
 * click listener is attached to that image view rather than the layout.
 */
package com.fw.bn.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ClickableLayout extends RelativeLayout {
    private ImageView imageView;

    public final void reset() {
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    protected ClickableLayout() {
        super(null);
    }
}
