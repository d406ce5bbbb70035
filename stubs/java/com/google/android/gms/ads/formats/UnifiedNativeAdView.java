// Stand-in for Google Mobile Ads' native ad view: a plain FrameLayout, so the app's ad layouts
// inflate; no ad is ever put in it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
