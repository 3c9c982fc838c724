/*
 * Sends a device token to the backend on a background thread as a form POST and parses the reply
 * as JSON. The caller runs execute with the token as the first parameter. doInBackground hands the
 * parameters to sendToken, which posts app_id and device_token to the fixed URL, records the HTTP
 * status and reads the body into jsonObject. Nothing is returned to the caller, and onPostExecute
 * only passes through handleResult to the base method.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.b;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TokenUploadTask extends
		AsyncTask<String, Void, Void> {
	/**
	 * These fields hold the last response stream, status code and parsed reply; they are written
	 * on the background thread and not read anywhere in this class.
	 */
	InputStream inputStream = null;
	int statusCode;
	JSONObject jsonObject = null;
	Context context;
	/**
	 * Built from AppConfig.baseUrl when the task is constructed, so a later change to baseUrl does
	 * not affect an existing task.
	 */
	private String serverUrl = AppConfig.baseUrl+"/GS/max_player";
	
	public TokenUploadTask(Context context){
		this.context = context;
	}

	// Posts the device token to the server and reads the JSON reply
	protected Void sendToken(String... params) {

		// Only the first parameter is used; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		String token = params[0];

		Log.i("Token", token);

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(serverUrl);

		HttpResponse response = null;

		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("app_id", AppConfig.appId));
			nameValuePairs.add(new BasicNameValuePair("device_token", token));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Making server call
			 response = httpclient.execute(httppost);

			statusCode = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
			Log.e("Fail 1", e.toString());
			
			// A failed request ends the task early, leaving statusCode and jsonObject as they
			// were.
			return null;
		}

		try {

			HttpEntity entity = response.getEntity();

			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				System.out.println(sb);
			}
			inputStream.close();
			
			// A body that is not a JSON object throws here, and the empty catch below leaves
			// jsonObject unchanged.
			jsonObject = new JSONObject(sb.toString());

		} catch (Exception e) {

		}

		return null;
	}
	protected void handleResult(Void result){
		super.onPostExecute(result);
		
	}

	@Override
	protected Void doInBackground(String... params) {
		return sendToken(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}
}
