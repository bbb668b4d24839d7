// Stand-in for the ad service's full-screen ad: the real ad SDK is not to be had here. An ad counts
// as loaded once loadAd is called and until it is shown; show only logs, nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "shown " + adUnitId + " (stand-in, nothing drawn)");
		loaded = false;
	}
}
