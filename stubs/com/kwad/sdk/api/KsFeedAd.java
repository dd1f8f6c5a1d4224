package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** Stand-in for Kuaishou's feed ad: getFeedView() gives its labelled placeholder. */
public interface KsFeedAd {
    View getFeedView(Context context);
}
