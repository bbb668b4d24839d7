/*
 * Shows the settings screen built from the settings XML with a left window icon, and starts
 * loading an interstitial ad. Clicking "more" opens a store listing URL and clicking "rate" opens
 * a web page. Toggling "enable" starts or stops MainService. Every time the screen is created,
 * "passwordlock" is also written as true into the default shared preferences.
 */
package com.Welrebex.ScreenDoorLockFree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {
	String moreApps = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rate1 = "https://play.google.com/store/apps/details?id=com.Welrebex.ScreenDoorLockFree";

	String picturePath;
	Bitmap thumb;
	SharedPreferences spreference;
	private InterstitialAd interstitial;
	Editor editor;

	@SuppressWarnings({ "deprecation", "unused" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before super.onCreate adds any content, or Android
		// throws an exception.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// Prepare the Interstitial Ad
		interstitial = new InterstitialAd(SettingsActivity.this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId(getResources().getString(R.string.add_id));

		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);

		// This icon only appears because FEATURE_LEFT_ICON was requested above.
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.icon);

		// The settings XML must define the key "more", otherwise findPreference returns null and
		// the next call throws.
		Preference morePreference = findPreference("more");
		morePreference
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						Intent moreIntent = new Intent(
								Intent.ACTION_VIEW, Uri
										.parse(moreApps));
						startActivity(moreIntent);

						// Returning false reports the click as unhandled, so the preference's
						// default click handling still runs.
						return false;
					}
				});

		Preference ratePreference = findPreference("rate");

		ratePreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri webpage = Uri.parse("https://privacy.example/");
				Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
				// resolveActivity returns null when no installed app can view the URL, and the
				// check then skips startActivity.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}

				return false;
			}
		});

		// The password lock is always switched on
		  SharedPreferences prefer =
		  PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		  SharedPreferences.Editor editor = prefer.edit();
		  // commit writes synchronously and overwrites any stored false each time the screen is
		  // created.
		  editor.putBoolean("passwordlock", true); editor.commit();

		 
		  CheckBoxPreference checkboxenable = (CheckBoxPreference)
		  getPreferenceManager() .findPreference("enable");
		  checkboxenable.setOnPreferenceChangeListener(new
		  OnPreferenceChangeListener() {
		  
		  @Override public boolean onPreferenceChange(Preference preference,
		  Object newValue) { if
		  (newValue.toString().equals("true")){
		  
		   Intent i = new Intent(getApplicationContext(),
		  MainService.class); startService(i); }else {
		  
		  Intent i = new Intent(getApplicationContext(), MainService.class);
		  stopService(i); }
		  
		  // Returning true lets the checkbox save its new state.
		  return true; } });
		 

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

}
