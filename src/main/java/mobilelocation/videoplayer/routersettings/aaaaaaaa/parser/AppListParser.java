/*
 * Fetches the app list for the splash or exit screen from the backend with Volley and hands the
 * result to the Context that started the fetch, which must implement AppListCallback. The raw
 * reply is saved in preferences under exit_json or splash_json. A true status also copies
 * privacy_link and ac_link into AppConfig before the data array is parsed into AppEntry objects.
 * Every failure path reports null to the same callback, and the exit flag is passed back each time
 * so the receiver knows which list it got.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import mobilelocation.videoplayer.routersettings.aaaaaaaa.c.AppEntry;

public class AppListParser {

	public interface AppListCallback {
		public void onAppsLoaded(ArrayList<AppEntry> entries, boolean exit);
	}

	private AppListCallback listener;
	/**
	 * Static and created from the first Context given, so one Volley queue serves every instance.
	 */
	private static RequestQueue queue;

	/**
	 * Any missing field or non-object element makes the whole result null rather than a partial
	 * list; an empty array gives an empty list.
	 */
	public ArrayList<AppEntry> parseApps(JSONArray apps) {
		ArrayList<AppEntry> list = new ArrayList<AppEntry>();
		try {
			for (int i = 0; i < apps.length(); i++) {
				AppEntry appEntry = new AppEntry();
				appEntry.setName(apps.getJSONObject(i).getString(
						"application_name"));
				appEntry.setLink(apps.getJSONObject(i).getString(
						"application_link"));
				appEntry.setIcon(apps.getJSONObject(i).getString("icon_link"));
				list.add(appEntry);
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	public void fetchApps(final Context context, String path, final boolean exit) {
		try {
			if (queue == null)
				queue = Volley.newRequestQueue(context);

			// For example, path "/app_link/max_player_exit" gives baseUrl +
			// "/app_link/max_player_exit/" + appId.
			String url = AppConfig.baseUrl + path + "/"
					+ AppConfig.appId;
			final JsonObjectRequest request = new JsonObjectRequest(
					Request.Method.GET, url, new JSONObject(),
					new Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject reponse1) {
							try {
								Log.e("reponse1", reponse1.toString());
								if (reponse1 != null) {
									if (exit) {
										AppConfig.savePref(context,
												"exit_json", reponse1.toString());
									} else {
										AppConfig.savePref(context,
												"splash_json",
												reponse1.toString());
									}

									if (reponse1.getBoolean("status")) {
										AppConfig.privacyLink = reponse1
												.getString("privacy_link");
										AppConfig.acLink = reponse1
												.getString("ac_link");
										JSONArray apps = reponse1
												.getJSONArray("data");
										if (apps != null) {
											// The Context passed to fetchApps must implement
											// AppListCallback, or this cast throws
											// ClassCastException.
											listener = (AppListCallback) context;
											listener.onAppsLoaded(
													parseApps(apps), exit);
										}
									} else {
										listener = (AppListCallback) context;
										listener.onAppsLoaded(null, exit);
									}
								} else {
									listener = (AppListCallback) context;
									listener.onAppsLoaded(null, exit);
								}
							} catch (Exception e) {
								e.printStackTrace();
								listener = (AppListCallback) context;
								listener.onAppsLoaded(null, exit);
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(
								com.android.volley.VolleyError error) {
							listener = (AppListCallback) context;
							listener.onAppsLoaded(null, exit);
						}
					});

			queue.add(request);
		} catch (Exception e) {
			e.printStackTrace();
			listener = (AppListCallback) context;
			listener.onAppsLoaded(null, exit);
		}
	}

}
