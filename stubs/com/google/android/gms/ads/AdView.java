/*
 * Stand-in for the ad library's banner view (com.google.android.gms:play-services-ads is not served
 * by the reachable registries, and an ad service is not rebuilt). It inflates from layouts, takes
 * a request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
