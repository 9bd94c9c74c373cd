/*
 * Stand-in for the ad network's full-screen interstitial, which is not served here. Loading
 * succeeds at once and showing displays nothing: it only uses up the loaded ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private boolean loaded = false;
	public int timesShown = 0;

	public InterstitialAd(Context context) {}

	public void loadAd() { loaded = true; }

	public boolean isLoaded() { return loaded; }

	public void show()
	{
		loaded = false;
		timesShown++;
	}
}
