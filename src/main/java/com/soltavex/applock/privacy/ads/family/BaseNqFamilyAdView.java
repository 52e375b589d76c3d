/*
 * Card view for a house ad whose data is a market link string. Binding inflates the subclass
 * layout and shows the link's id parameter as the title. It also makes both the whole card and its
 * button report the click and open the link.
 */
package com.soltavex.applock.privacy.ads.family;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.library.ad.core.AbstractAdView;

/**
 * The card of a house ad: the sibling app's package and a button; a click opens its Play Store page
 * with the referrer.
 */
public abstract class BaseNqFamilyAdView extends AbstractAdView<String> {

    public BaseNqFamilyAdView(Context context) {
        // "FM" is the same source name that NqFamilyRequest gives its base class.
        super(context, "FM");
    }

    /**
     * The card's layout.
     */
    public abstract int getViewId();

    @NonNull
    @Override
    public int[] layoutIds() {
        return new int[]{getViewId()};
    }

    @Override
    public void onBindData(@NonNull final String link) {
        inflate(getContext(), getLayoutId(), this);
        TextView title = getView(titleId());
        title.setText(Uri.parse(link).getQueryParameter("id"));
        OnClickListener open = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the view intent starts; NEW_TASK lets startActivity
                // work when mContext is not an Activity.
                onAdClick();
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        setOnClickListener(open);
        getView(buttonId()).setOnClickListener(open);
    }
}
