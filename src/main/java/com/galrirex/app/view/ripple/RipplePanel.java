package com.galrirex.app.view.ripple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The app's ad panel, which AdManager hides and shows. */
public class RipplePanel extends RelativeLayout {

    public RipplePanel(Context context) {
        super(context);
    }

    public RipplePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
