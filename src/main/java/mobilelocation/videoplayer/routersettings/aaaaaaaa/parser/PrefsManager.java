/*
 * Reads strings from the same app_name preferences file as AppConfig through a single shared
 * instance. Each getInstance call replaces the stored context and name, so later reads use the
 * most recent context.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.parser;

import android.content.Context;

import mobilelocation.videoplayer.routersettings.R;

public class PrefsManager {
	private static Context context;
	private static PrefsManager instance;
	public static String appName;
	
	public static PrefsManager getInstance(Context c){
		context = c;
		appName = c.getString( R.string.app_name);
		if(instance == null)
			instance = new PrefsManager();
		return instance;
	}
	
	public String getPref(String key){
		if(context != null)
			return context.getSharedPreferences(appName,Context.MODE_PRIVATE).getString(key, "");
		return "";
	}
}
