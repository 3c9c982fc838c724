/*
 * Shows a grid of apps on the launch screen and turns each tap into a VIEW intent for that app's
 * link. Each resume registers a connectivity receiver that calls onNetworkChanged. Online, that
 * fetches the list through AppListParser, whose onAppsLoaded callback stores it in
 * AppConfig.splashList and shows it; offline, the JSON saved under "splash_json" is parsed
 * instead. onCreate also fetches publisher ads, which onAdsLoaded hands to PublisherInterstitial,
 * so Start can show one over the password screen.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import mobilelocation.videoplayer.routersettings.PasswordActivity;
import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.adapters.SplashAppAdapter;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.c.AppEntry;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppListParser;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.NetworkChangeReceiver;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.PrefsManager;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads.AdItem;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads.AdListParser;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads.PublisherInterstitial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen with a grid of listed apps and a Start button that opens the password screen.
 * It receives fetched app lists through AppListCallback and the publisher ads through
 * AdListCallback.
 */
public class SplashActivity extends AppCompatActivity implements AppListParser.AppListCallback, AdListParser.AdListCallback {
    private GridView appGrid;
    private AppListParser appParser;
    private NetworkChangeReceiver networkReceiver;
    private PrefsManager prefsManager;
    /**
     * Created once in onCreate; the Start button calls showAd on every tap, even before
     * onAdsLoaded has called loadAd.
     */
    private PublisherInterstitial publisherInterstitial;

    /**
     * Replaces the adapter and listener on each call. The listener captures items, so a tap at
     * position i opens items.get(i).getLink() from this call's list.
     */
    private void showApps(final ArrayList<AppEntry> items) {
        this.appGrid.setAdapter(new SplashAppAdapter(this, items, false));
        this.appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Connectivity is checked at tap time, so a grid built from the cache still
                // answers "No internet connection" while offline.
                if (AppConfig.isNetworkAvailable(SplashActivity.this)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getLink()));
                    try {
                        SplashActivity.this.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(SplashActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(SplashActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Expects an object whose "data" array holds the entries. A missing pref, an empty array or
     * malformed JSON leave the grid as it was.
     */
    private void loadCachedApps() {
        String jsonString = this.prefsManager.getPref("splash_json");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("data");
                if (jsonArray.length() != 0) {
                    showApps(this.appParser.parseApps(jsonArray));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on each connectivity broadcast the receiver from onResume gets. The fetch answers later
     * through onAppsLoaded, with this activity as the callback.
     */
    public void onNetworkChanged() {
        if (AppConfig.isNetworkAvailable(this)) {
            this.appParser.fetchApps(this, AppConfig.splashPath, false);
            return;
        }
        loadCachedApps();
    }

    /**
     * Only a non-empty list replaces the static AppConfig.splashList, so a null or empty answer
     * redisplays the previous list instead of clearing the grid.
     */
    public void onAppsLoaded(ArrayList<AppEntry> items, boolean exit) {
        if (items != null && items.size() > 0) {
            AppConfig.splashList = items;
        }
        showApps(AppConfig.splashList);
    }

    public void onAdsLoaded(ArrayList<AdItem> entries) {
        if (entries != null && entries.size() > 0) {
            PublisherInterstitial.adList = entries;
            this.publisherInterstitial.loadAd();
        }
    }

    /**
     * Only RESULT_OK for request 1020, the code onBackPressed uses, finishes this screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1020) {
            finish();
        }
    }

    /** Back opens the exit screen, which finishes this one when it reports RESULT_OK. */
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), 1020);
    }

    /**
     * The parser, prefs, grid and interstitial must exist before the receiver from onResume or the
     * ad fetch can call back into them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.appParser = new AppListParser();
        this.prefsManager = PrefsManager.getInstance(this);
        this.appGrid = findViewById(R.id.rvApplist);
        this.publisherInterstitial = new PublisherInterstitial(this);
        new AdListParser().fetchAds(this, AppConfig.pubAdsPath);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, PasswordActivity.class));
                // Shown over the password screen when an ad is ready.
                SplashActivity.this.publisherInterstitial.showAd();
            }
        });
    }

    /**
     * Pairs with onResume, which registers a new receiver each time, so no network callbacks reach
     * this activity while it is paused.
     */
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.networkReceiver);
    }

    protected void onResume() {
        super.onResume();
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
