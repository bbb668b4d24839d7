// Stand-in for the ad service's banner view: the real ad SDK is not to be had here. It is an empty
// View that layouts can inflate; loadAd only logs, no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner requested (stand-in, nothing shown)");
	}
}
