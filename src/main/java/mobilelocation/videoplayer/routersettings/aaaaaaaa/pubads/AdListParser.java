/*
 * Fetches the promoted-app list from the backend with Volley and delivers it to the calling
 * Context, which must implement AdListCallback. Every reply is first saved under ads_json in
 * preferences. A true status then leads to the data array being parsed into AdItem objects, and
 * every failure path reports null instead. The flow mirrors AppListParser but sets no AppConfig
 * links and carries no exit flag.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads;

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

import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

public class AdListParser {

	public interface AdListCallback {
		public void onAdsLoaded(ArrayList<AdItem> entries);
	}

	AdListCallback listener;
	/**
	 * Static and created lazily from the first Context given, so all instances share one queue.
	 */
	private static RequestQueue queue;

	/**
	 * Banner values are relative: a banner of "x.png" becomes bannerBaseUrl + "x.png", and
	 * bannerBaseUrl already ends in a slash. Any missing field turns the whole result null.
	 */
	public ArrayList<AdItem> parseAds(JSONArray apps) {
		ArrayList<AdItem> list = new ArrayList<AdItem>();
		try {
			for (int i = 0; i < apps.length(); i++) {
				AdItem adItem = new AdItem();
				adItem.setName(apps.getJSONObject(i).getString(
						"application_name"));
				adItem.setLink(apps.getJSONObject(i).getString(
						"application_link"));
				adItem.setIcon(apps.getJSONObject(i).getString("icon_link"));
				adItem.setBanner(AppConfig.bannerBaseUrl
						+ apps.getJSONObject(i).getString("banner"));
				adItem.setDescription(apps.getJSONObject(i).getString("desc"));
				
				list.add(adItem);
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	public void fetchAds(final Context context, String path) {
		try {
			if (queue == null)
				queue = Volley
					.newRequestQueue(context);

			// The path sits between baseUrl and appId with a slash added before the id, so path P
			// gives baseUrl + P + "/" + appId.
			String url = AppConfig.baseUrl + path + "/"
					+ AppConfig.appId;

			final JsonObjectRequest request = new JsonObjectRequest(
					Request.Method.GET, url, new JSONObject(),
					new Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject reponse1) {
							try {
								Log.e("reponseads", reponse1.toString());
								if (reponse1 != null) {
									AppConfig.savePref(context,
											"ads_json",
											reponse1.toString());

									if (reponse1.getBoolean("status")) {
										JSONArray apps = reponse1
												.getJSONArray("data");
										if (apps != null) {
											// The cast throws ClassCastException unless the
											// context implements AdListCallback.
											listener = (AdListCallback) context;
											listener.onAdsLoaded(parseAds(apps));
										} else {
											listener = (AdListCallback) context;
											listener.onAdsLoaded(null);
										}
									} else {
										listener = (AdListCallback) context;
										listener.onAdsLoaded(null);
									}
								} else {
									listener = (AdListCallback) context;
									listener.onAdsLoaded(null);
								}
							} catch (Exception e) {
								e.printStackTrace();
								listener = (AdListCallback) context;
								listener.onAdsLoaded(null);
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(
								com.android.volley.VolleyError error) {
							listener = (AdListCallback) context;
							listener.onAdsLoaded(null);
						}
					});

			queue.add(request);
		} catch (Exception e) {
			e.printStackTrace();
			listener = (AdListCallback) context;
			listener.onAdsLoaded(null);
		}
	}

	

}
