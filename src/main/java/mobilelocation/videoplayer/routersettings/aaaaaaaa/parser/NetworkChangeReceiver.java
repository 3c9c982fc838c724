/*
 * Forwards any broadcast it receives to the activity given at construction: a SplashActivity gets
 * onNetworkChanged and an ExitActivity gets refreshApps. Built with the no-argument constructor,
 * or with any other Context, it does nothing on receive.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.parser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import mobilelocation.videoplayer.routersettings.aaaaaaaa.activities.ExitActivity;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.activities.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context activity;
    public NetworkChangeReceiver() {
    }
    
    public NetworkChangeReceiver(Context activity) {
    	this.activity = activity;
	}

	@Override
    public void onReceive(final Context context, final Intent intent) {
    	if(activity instanceof SplashActivity) {
    		((SplashActivity)activity).onNetworkChanged();
    	}
    	else if(activity instanceof ExitActivity) {
    		((ExitActivity)activity).refreshApps();
    	}
    	
    }
}
