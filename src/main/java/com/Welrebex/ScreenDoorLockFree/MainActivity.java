/*
 * Shows a door screen with a live clock and date, opens the door when its handle is tapped, and
 * also carries a banner ad, an interstitial ad and an options menu. A CountDownRunner thread calls
 * doWork about once a second, and doWork updates the time, date and AM/PM views on the UI thread.
 * onClick plays the sound, vibrates and attaches the door animation, and onAnimationEnd finishes
 * the activity when it ends. The menu opens a help dialog, a settings screen, the moreApps store
 * page or the theme grid. A tap in the theme grid saves and applies a door background, and
 * onDestroy stops the thread and frees the player.
 */
package com.Welrebex.ScreenDoorLockFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity implements View.OnClickListener,Animation.AnimationListener {
   
	
	private SharedPreferences appSharedPrefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Round limit. onResume overwrites it with the saved "max" value and falls back to 3 when none
	 * is stored.
	 */
	int maxRounds=3;
	
	 MediaPlayer mp,dotMP,deniedMP;
	 SimpleDateFormat sdf;
	 TextView date,txtCurrentTime,ap ;
	 int year,day;
	 /**
	  * Id passed to showDialog for the theme grid. onCreateDialog returns null for any other id.
	  */
	 public static final int CATEGORY_ID=0;
	 int month,AM_orPM;
		 String[] mon;
		 String[] days;
		 String d,m;
		 Vibrator vibrator;
		 Typeface typeface;
		

		
		boolean touched=false;
		RelativeLayout touchableView;
		int round=0;
		ImageView door;
	
		/**
		 * Door backgrounds picked by the saved theme index. Their order must match the thumbnails
		 * in ImageAdapter.
		 */
		private Integer[] mDoorIds = {
		        R.drawable.door1,R.drawable.door2,R.drawable.door3,R.drawable.door4 };
		TextView title;
		ImageView lock;
		/**
		 * Stays true unless an animation other than animation1 ends. While it is true, the end of
		 * animation1 also removes the door background before finishing.
		 */
		private boolean isBackOfCardShowing = true;
		private SharedPreferences preferences = null;
		/**
		 * Ticker thread. onCreate starts it and onDestroy interrupts it.
		 */
		Thread myThread = null;
   String moreApps="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rate1="https://play.google.com/store/apps/details?id=com.Welrebex.ScreenDoorLockFree";
	private Animation animation1;
	private Animation animation2;
	private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        
         AdView mAdView = (AdView) findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder()
         .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
        .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")  // Put your test devie ID here
        .build();
         mAdView.loadAd(adRequest);
         
         // The interstitial is requested at start-up so it may already be loaded when the
         // more-apps item is chosen. Its unit id comes from the add_id string.
         interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(getResources().getString(R.string.add_id));
		    AdRequest interstitialRequest = new AdRequest.Builder()
		        .build();
		    interstitial.loadAd(interstitialRequest);
         
        
        
        // Door sound, replayed on every handle tap.
        mp=MediaPlayer.create(this,R.raw.door);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    	findViewById(R.id.button1).setOnClickListener(this);
        door=(ImageView) findViewById(R.id.main_layout);  
    	
        
        typeface=Typeface.createFromAsset(getAssets(), "georgia.ttf");
        mon= getResources().getStringArray(R.array.mon);
		 days= getResources().getStringArray(R.array.days);
		 // Starts the clock ticker, which keeps running until onDestroy interrupts it.
		 Runnable runnable = new CountDownRunner();
			myThread = new Thread(runnable);
			myThread.start();
			
			title=(TextView)findViewById(R.id.textView3);
			title.setTypeface(typeface);
			lock=(ImageView)findViewById(R.id.imageView1);  
	
		
        title.setText(getResources().getString(R.string.title));
        System.out.println("activity is called");
        
	     // Theme index saved by the theme grid. -1 means nothing is saved yet, so door1 is used. A
	     // saved value must be 0 to 3 to index mDoorIds.
	     int themeIndex = this.getSharedPreferences("your_prefs",Context.MODE_PRIVATE).getInt("your_int_key", -1);
	     if(themeIndex==-1)
	     {
	    	 door.setBackgroundResource(R.drawable.door1);	
	     }
	     else
	     {
	    	 door.setBackgroundResource(mDoorIds[themeIndex]);	
	     }
	   
	     // Door animation whose end, reported to this activity, closes the screen.
	     animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);  
	     
	     animation1.setAnimationListener(this);
	     
	     findViewById(R.id.button1).setOnClickListener(this);
	    
	    
	    
	    // Handle graphic that stays until onClick clears it.
	    findViewById(R.id.button1).setBackgroundResource(R.drawable.handle);	   
    }
    /**
     * Runs on the ticker thread and posts the real work to the UI thread, since views may only be
     * touched there. All three text views are found and styled again on every tick.
     */
    public void doWork() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Exceptions here are swallowed, so a failed tick keeps the previous text until
				// the next one.
				try {
					txtCurrentTime = (TextView) findViewById(R.id.textView1);
					
					txtCurrentTime.setTypeface(typeface);
					ap=(TextView) findViewById(R.id.textView4);
					ap.setTypeface(typeface);
					
					// Date gives hours 0 to 23 and no zero padding. For example, 9:05:03 at night
					// appears as 21:5:3, beside a PM label.
					final Date dt = new Date();
					final int hours=dt.getHours();
					final int minutes=dt.getMinutes();
					final int seconds=dt.getSeconds();
					
					String curTime = hours + ":" + minutes + ":" +seconds;
					
					txtCurrentTime.setText(curTime);
					Calendar cal=Calendar.getInstance();
					year=cal.get(Calendar.YEAR);
					month=cal.get(Calendar.MONTH);
					day=cal.get(Calendar.DAY_OF_MONTH);
					 // Calendar weekdays are 1 for Sunday up to 7, so days must list seven names
					 // from Sunday. Months are 0 to 11, so mon must list twelve from January. For
					 // example, Friday 12 May reads days[5], mon[4] and day 12.
					 d=days[(cal.get(Calendar.DAY_OF_WEEK))-1];
					m=mon[month];
					int s=cal.get(Calendar.SECOND);
					int mins=cal.get(Calendar.MINUTE);
					int h=cal.get(Calendar.HOUR);
					 AM_orPM=cal.get(Calendar.AM_PM);
					
					 sdf= new SimpleDateFormat("HH:mm");
					 date=(TextView) findViewById(R.id.textView2);
					 date.setTypeface(typeface);
						date.setText(d+","+m+","+day );
					
						// AM_PM is 0 in the morning and 1 after noon, and it chooses between the
						// am and pm strings.
						if(AM_orPM==Calendar.PM)
						{
							ap.setText(getResources().getString(R.string.pm));
						}
						else
						{
							ap.setText(getResources().getString(R.string.am));
						}
							
				} catch (Exception e) {
				}
			}
		});
	}
   
	/**
	 * Builds the options menu from R.menu.activity_main. Returning true makes it visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		 MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main, menu);
		return true;
    }
    
    /**
     * Each handled item breaks out to return true; ids not listed here go to the default handling.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Help dialog with a left icon. The icon feature is requested before setContentView
		// because window features must be set before content is added.
		case R.id.how: {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setContentView(R.layout.round_setter);
			dialog.setTitle(getResources().getString(R.string.me1));
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
					R.drawable.icon);
			TextView tv = (TextView) dialog.findViewById(R.id.textView1);
			tv.setTypeface(typeface);

			dialog.show();
		}
			break;
		case R.id.lock: {
			// Opens SettingsActivity on top of this screen.
			Intent i = new Intent(getBaseContext(), SettingsActivity.class);
			startActivity(i);
		}
			break;

		case R.id.more: {
			
			
		    // The interstitial appears only if it has already loaded. The store page opens in
		    // either case, right after it.
		    if (interstitial.isLoaded()) {
		        interstitial.show();
		      }
			Intent moreIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(moreApps));
			 startActivity(moreIntent);
			
		}
			break;
		case R.id.themes: {
			// showDialog calls onCreateDialog with CATEGORY_ID the first time and reuses that
			// dialog afterwards.
			showDialog(CATEGORY_ID);
		}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;

	}
    
    @Override
    protected void onResume() {
		super.onResume();

		// Load save preferences
		appSharedPrefs = getSharedPreferences("max", Activity.MODE_PRIVATE);
		prefsEditor = appSharedPrefs.edit();
		// Rereads the limit on every resume so a value saved elsewhere is picked up. The current
		// value is the fallback.
		maxRounds = appSharedPrefs.getInt("max", maxRounds);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the clock thread and frees the door sound's player.
		myThread.interrupt();
		mp.release();
	}
    
    /**
     * Called by showDialog only on the first request for an id. Later requests show the cached
     * dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	  Dialog dialog = null;
    	  LayoutInflater inflater = null;
    	  View layout = null;
    	  GridView gridview = null;
    	  AlertDialog.Builder builder = null;
    	  switch (id) {

    	  case CATEGORY_ID:
    	        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
    	        layout = inflater.inflate(R.layout.themeactivity,
    	                (ViewGroup) findViewById(R.id.lin));
    	        gridview = (GridView) layout.findViewById(R.id.gridview1);
    	        // The grid cells come from ImageAdapter, and a tapped cell's position is stored as
    	        // the theme index.
    	        gridview.setAdapter(new ImageAdapter(this));

    	        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    	          public void onItemClick(AdapterView<?> parent,
    	              View v, int position, long id) {
    	            // Grid position k is saved as the theme index and then applied as
    	            // mDoorIds[k]. The preview and background arrays must stay the same length
    	            // and order.
    	            SharedPreferences sp=getSharedPreferences("your_prefs",Context.MODE_PRIVATE);
    	            SharedPreferences.Editor editor = sp.edit();
    	             editor.putInt("your_int_key",position);
    	            editor.commit();
    	            // Reads back the value just committed, so themeIndex is the same as position.
    	            int themeIndex =MainActivity.this.getSharedPreferences("your_prefs",Context.MODE_PRIVATE).getInt("your_int_key", -1);
    	            door.setBackgroundResource(mDoorIds[themeIndex]);  

    	          }
    	        });

    	        builder = new AlertDialog.Builder(this);
    	        builder.setTitle(getResources().getString(R.string.me3));
    	        builder.setIcon(R.drawable.icon);
    	        builder.setView(layout);
    	        dialog = builder.create();
    	        break;
    	      
    	  }
    	  return dialog;
    	}
    /////////////////////////////adapter class//////////////////////////
    public class ImageAdapter extends BaseAdapter {
    	  private Context mContext;
    	  /**
    	   * Thumbnail list. Its length is the grid's item count, and entry k previews mDoorIds[k].
    	   */
    	  private Integer[] mThumbIds = {
    		        R.drawable.door11,R.drawable.door22,R.drawable.door33,R.drawable.door44
    		     };

    	  public ImageAdapter(Context c) {
    	    mContext = c;
    	  }

    	  public int getCount() {
    	    return mThumbIds.length;
    	  }

    	  /**
    	   * Both methods return fixed values, because the click handler relies only on position.
    	   */
    	  public Object getItem(int position) {
    	    return null;
    	  }

    	  public long getItemId(int position) {
    	    return 0;
    	  }

    	  /**
    	   * Takes the recycled cell if one is given; otherwise it creates a 300 by 300 pixel,
    	   * center-cropped cell with 8 pixel padding. The thumbnail for this position is then set
    	   * on it.
    	   */
    	  public View getView(int position, View convertView, ViewGroup parent) {
    	    ImageView imageView;
    	    if (convertView == null) {
    	      imageView = new ImageView(mContext);
    	      imageView.setLayoutParams(new GridView.LayoutParams(300, 300));
    	      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	      imageView.setPadding(8, 8, 8, 8);

    	    } else {
    	      imageView = (ImageView) convertView;

    	    }
    	    imageView.setImageResource(mThumbIds[position]);
    	    return imageView;
    	  }
    	 
    	}
    /////////////////////////////////////////////////////////////////////
    class CountDownRunner implements Runnable {
		/**
		 * Repeats until interrupted. A throw from sleep clears the interrupt flag, so the catch
		 * restores it and the while test ends the loop. Any other exception is dropped and ticking
		 * continues.
		 */
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doWork();
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (Exception e) {
				}
			}
		}
	}

	

	/**
	 * Responds to a handle tap. It buzzes for 500 ms, plays the door sound, empties the title,
	 * spins the handle with anim r and hides the lock and handle. It then hands animation1 to the
	 * door.
	 */
	public void onClick(View v) {
		vibrator.vibrate(500);
		  mp.start();
		 
		   
		   title.setText(null);
		   Animation anim = AnimationUtils.loadAnimation(this, R.anim.r);
		   findViewById(R.id.button1).startAnimation(anim);
			  lock.setBackgroundResource(R.color.window_background);
       findViewById(R.id.button1).setBackgroundResource(0);
		   // Removes any door animation left from a previous tap before animation1 is attached.
		   door.clearAnimation(); 
     door.setAnimation(animation1);

	}
	
	/**
	 * The end of animation1 finishes the activity whichever way the flag is set, and clears the
	 * door background first when the flag is true. Ends of other animations only toggle the flag.
	 */
	public void onAnimationEnd(Animation animation) {
        if (animation == animation1) {
            if (isBackOfCardShowing) {
            	
            	
            	door.setBackgroundResource(0);  
            	finish();  
            }
           door.clearAnimation(); 
           finish();
        } else {
            isBackOfCardShowing = !isBackOfCardShowing;

           
        }
    }

	/**
	 * Nothing to do on repeat or start.
	 */
	public void onAnimationRepeat(Animation animation) {
    }

  
	public void onAnimationStart(Animation animation) {
    }
	 
}
