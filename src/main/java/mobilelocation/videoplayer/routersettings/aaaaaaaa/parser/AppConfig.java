/*
 * Holds shared static settings for the backend: the app id, the base URL and the path segments
 * that the parsers join into request URLs, plus entry lists and the links taken from the last
 * app-list reply. It also offers a connectivity check and string get and save helpers. Both
 * helpers use one private SharedPreferences file named after the app_name string resource.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.c.AppEntry;

public class AppConfig {
	public static ArrayList<AppEntry> splashList = new ArrayList<AppEntry>();
	public static ArrayList<AppEntry> exitList = new ArrayList<AppEntry>();
	public static ArrayList<AppEntry> adList = new ArrayList<AppEntry>();

	public static String appId = "YOUR_APP_ID";
	public static String baseUrl = "https://backend.example/dj/service";
	public static String splashPath = "/app_link/max_player_splash";
	public static String exitPath = "/app_link/max_player_exit";
	public static String imageBaseUrl = "https://backend.example/dj/images";
	public static String pubAdsPath = "/app_link/max_player_pubads/";
	public static String bannerBaseUrl = "https://backend.example/dj/images/";
	public static String privacyLink = "";
	/**
	 * privacyLink and acLink stay empty until AppListParser receives a reply whose status is true.
	 */
	public static String acLink = "";
	
	

	public static Boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// With no active network, as in airplane mode, the result is false; a network that exists
		// but is not connected also gives false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static String getPref(Context context, String key) {
		if (context != null) {
			return context.getSharedPreferences(
					context.getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "");
		} else {
			// A null context and a missing key both give an empty string, so callers cannot tell
			// them apart.
			return "";
		}

	}

	public static void savePref(Context context, String key, String value) {

		SharedPreferences pref = context.getSharedPreferences(
				context.getString(R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(key, value);

		// commit writes synchronously, blocking the calling thread until the preferences file is
		// saved.
		edit.commit();
	}
}
