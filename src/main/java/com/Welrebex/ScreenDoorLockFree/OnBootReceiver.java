/*
 * Reacts to screen broadcasts. On screen on it starts Main as a new task, and on screen off it
 * only logs.
 */
package com.Welrebex.ScreenDoorLockFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OnBootReceiver extends BroadcastReceiver 
{
	public OnBootReceiver() 
	{
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{	
		Log.v("TESTER","Hi, Boot reciver was catch!");

		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
		{
			Intent i = new Intent(context, Main.class);  
			// A receiver's context is not an activity, so starting one from it needs the new-task
			// flag.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			Log.d("[BroadcastReceiver]","Screen ON");
		}
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
		{
			Log.d("[BroadcastReceiver]","Screen OFF");
		}
	}
}
