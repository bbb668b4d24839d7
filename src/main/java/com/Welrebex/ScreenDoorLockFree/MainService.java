/*
 * Keeps OnBootReceiver registered for screen on and off broadcasts while the service runs. These
 * broadcasts reach only receivers registered in code, so registration happens in onCreate.
 */
package com.Welrebex.ScreenDoorLockFree;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class MainService extends Service 
{
	OnBootReceiver bootReceiver;

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
		bootReceiver = new OnBootReceiver();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(900);

		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addDataScheme("package_name");

		registerReceiver(bootReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
		registerReceiver(bootReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() 
	{	
		// A single unregister call removes both filters registered for this receiver.
		unregisterReceiver(bootReceiver);
		stopSelf();
	}


}
