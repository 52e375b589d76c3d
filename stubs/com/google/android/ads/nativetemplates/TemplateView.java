// Stand-in for the native-templates TemplateView of Google Mobile Ads: a plain view that shows the
// native ad's headline, body and call to action.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends LinearLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        for (String text : new String[]{nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getCallToAction()}) {
            TextView view = new TextView(getContext());
            view.setText(text);
            addView(view);
        }
    }
}
