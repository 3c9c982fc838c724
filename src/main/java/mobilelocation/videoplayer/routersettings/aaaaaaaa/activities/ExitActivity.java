/*
 * Runs the exit screen, which offers a grid of promoted apps and two ads before the app closes.
 * onCreate must call setContentView before initViews. It must also call setupInterstitial before
 * loadInterstitialAd, because the load does nothing while interstitialAd is null. The back key
 * slides in the exit panel and No slides it out. Yes opens the thank-you dialog, after the
 * interstitial if one is loaded, and tapping the dialog's exit view finishes with RESULT_OK. The
 * grid stays hidden until showApps runs, fed either by onAppsLoaded, which also sets the shared
 * AppConfig.adList and exitList, or by JSON cached under "exit_json".
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.adapters.ExitAppAdapter;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.c.AppEntry;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppConfig;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.AppListParser;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.NetworkChangeReceiver;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.parser.PrefsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity  implements AppListParser.AppListCallback {
    private GridView appGrid;
    private AppListParser appParser;
    private NetworkChangeReceiver networkReceiver;
    private InterstitialAd interstitialAd;
    private TextView rateButton;
    private TextView homeButton;
    private TextView yesButton;
    private TextView noButton;
    private ExitAppAdapter appAdapter;
    private PrefsManager prefsManager;
    /**
     * Stays null until the native content ad has loaded, so a dialog opened before then shows no
     * ad.
     */
    public NativeContentAd nativeAd;
    RelativeLayout exitDialogLayout;
    /**
     * Only configures the ad; loadInterstitialAd must be called separately to fetch it.
     */
    private void setupInterstitial(final Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        this.interstitialAd.setAdListener(new AdListener() {
            public void a() {
                super.a();
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.e("admob_failed", "onAdFailedToLoad: " + errorCode);
                super.onAdFailedToLoad(errorCode);
            }

            // Closing a shown interstitial is the path by which onExitClicked reaches the dialog
            // when an ad was loaded.
            public void onAdClosed() {
                super.onAdClosed();

                // Show the exit dialog once the interstitial is closed
                ExitActivity.this.showExitDialog(ExitActivity.this,ExitActivity.this.nativeAd);

            }

            // Like a, d, e and f, this override only calls the superclass.
            public void c() {
                super.c();
            }

            public void d() {
                super.d();
            }

            public void e() {
                super.e();
            }

            public void f() {
                super.f();
            }
        });
    }

    private void initViews() {
        this.appGrid = findViewById(R.id.rvApplist);
        // Hidden until showApps receives a list.
        this.appGrid.setVisibility(View.GONE);
        this.exitDialogLayout = findViewById(R.id.exit_dialog);
        exitDialogLayout.setSelected(true);
        this.noButton = findViewById(R.id.btnNo);
        this.yesButton = findViewById(R.id.btnYes);
        this.homeButton = findViewById(R.id.btnHome);
        this.rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ExitActivity.this.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Clearing the task means returning from the store page does not come back to this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    ExitActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitActivity.this.finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitActivity.this.onExitClicked();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The check makes No a no-op when the panel is already hidden, so the slide-down
                // animation does not replay.
                if (ExitActivity.this.exitDialogLayout.getVisibility() == View.VISIBLE) {
                    ExitActivity.this.exitDialogLayout.setAnimation(AnimationUtils.loadAnimation(ExitActivity.this, R.anim.anim_bottom_slide_down));
                    ExitActivity.this.exitDialogLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each call builds a fresh adapter over the given list, so the grid always shows exactly that
     * list, even an empty one.
     */
    private void showApps(final ArrayList<AppEntry> items) {
        this.appGrid.setVisibility(View.VISIBLE);
        this.appAdapter = new ExitAppAdapter(this, items, false);
        this.appGrid.setAdapter(this.appAdapter);
        this.appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The network is checked before the intent is fired; offline taps only show a
                // toast. The position indexes the captured items list, not the adapter.
                if (AppConfig.isNetworkAvailable(ExitActivity.this)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getLink()));
                    try {
                        ExitActivity.this.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(ExitActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The load is asynchronous. nativeAd is assigned only on success and stays null on failure,
     * which is just logged.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            public void onContentAdLoaded(NativeContentAd ad) {
                ExitActivity.this.nativeAd = ad;
            }
        });
        // Video in the content ad starts with sound on.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build());
        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                Log.e("h", "Failed to load native ad:: " + errorCode);


            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    private void loadInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private void onExitClicked() {
        // With no interstitial, or when none is loaded, the dialog opens at once.
        // Otherwise it opens later from the listener's onAdClosed callback set in setupInterstitial.
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            showExitDialog(ExitActivity.this,nativeAd);

        } else {
            this.interstitialAd.show();
        }
    }

    /**
     * Passes this activity, which implements AppListParser.AppListCallback, as the receiver of the
     * fetched list.
     */
    private void loadRemoteApps() {
        this.appParser.fetchApps(this, AppConfig.exitPath, true);
    }

    /**
     * Expects an object whose "data" array holds the entries. A missing or empty pref, or an empty
     * array, leaves the grid hidden. Malformed JSON is printed and nothing is shown.
     */
    private void loadCachedApps() {
        String jsonString = this.prefsManager.getPref("exit_json");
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
     * Builds a new translucent, title-less dialog on each call. The nativeAd parameter shadows the
     * field, so callers decide which ad is shown.
     */
    public void showExitDialog(final Context context,NativeContentAd nativeAd) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thankyou2);
        dialog.setCancelable(true);
        // Cancelling via back or an outside touch only closes the dialog; the activity stays open.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        ((TextView) dialog.findViewById(R.id.send_feedback)).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                // Tries the market scheme first; the catch retries with the web store page, and
                // that second start is not guarded.
                Intent goToMarket = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + ExitActivity.this.getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    ExitActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No market app: fall back to the web store page
                    ExitActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ExitActivity.this.getPackageName())));
                }
            }
        });
        // The %s is replaced by the app_name string resource.
        String exitMessage = String.format("Doesn't you seem to have show more in %s ?", getString(R.string.app_name));
        ((TextView) dialog.findViewById(R.id.exit_msg)).setText(exitMessage);
        ((TextView) dialog.findViewById(R.id.exit_dialog)).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                dialog.dismiss();
                // Setting RESULT_OK lets a caller that started this screen for a result see that
                // the user chose to leave.
                ExitActivity.this.setResult(RESULT_OK);
                ExitActivity.this.finish();
            }
        });
        LinearLayout llBg =  dialog.findViewById(R.id.ll_bg);
        // Online gets one background and offline another. The no-ad branch below also forces the
        // offline background, so online with no ad loaded still ends up with a_shape_exit3.
        if (AppConfig.isNetworkAvailable(context)) {
            llBg.setBackgroundResource(R.drawable.a_shape_exit2);
        } else {
            llBg.setBackgroundResource(R.drawable.a_shape_exit3);
        }
        NativeContentAdView ncavAd =  dialog.findViewById(R.id.ncavAd);
        if (nativeAd != null) {
            ncavAd.setVisibility(View.VISIBLE);

            // The asset views must be registered on the ad view before setNativeAd, so that clicks
            // and impressions are tied to them.
            ncavAd.setHeadlineView(ncavAd.findViewById(R.id.contentad_headline));
            ncavAd.setImageView(ncavAd.findViewById(R.id.contentad_image));
            ncavAd.setBodyView(ncavAd.findViewById(R.id.contentad_body));
            ncavAd.setCallToActionView(ncavAd.findViewById(R.id.contentad_call_to_action));
            ncavAd.setLogoView(ncavAd.findViewById(R.id.contentad_logo));
            ncavAd.setAdvertiserView(ncavAd.findViewById(R.id.contentad_advertiser));

            ((TextView) ncavAd.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) ncavAd.getBodyView()).setText(nativeAd.getBody());
            ((TextView) ncavAd.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((TextView) ncavAd.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            List<NativeAd.Image> images = nativeAd.getImages();
            // Only the first image is used; an empty list leaves the image view as inflated.
            if (images.size() > 0) {
                ((ImageView) ncavAd.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }

            NativeAd.Image logoImage = nativeAd.getLogo();
            // INVISIBLE rather than GONE keeps the logo's space in the layout.
            if (logoImage == null) {
                ncavAd.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) ncavAd.getLogoView()).setImageDrawable(logoImage.getDrawable());
                ncavAd.getLogoView().setVisibility(View.VISIBLE);

            }
            ncavAd.setNativeAd(nativeAd);

        } else {
            ncavAd.setVisibility(View.GONE);
            llBg.setBackgroundResource(R.drawable.a_shape_exit3);
        }

        dialog.show();
    }

    /**
     * A non-empty result becomes both adList and exitList as the same list object. Null or empty
     * input gives two separate empty lists. Either way showApps runs, so the grid becomes visible
     * even with zero items.
     */
    public void onAppsLoaded(ArrayList<AppEntry> items, boolean success) {
        if (items != null && items.size() > 0) {
            AppConfig.adList = items;
            AppConfig.exitList = AppConfig.adList;
        } else {
            AppConfig.adList = new ArrayList();
            AppConfig.exitList = new ArrayList();
        }
        showApps(AppConfig.adList);
    }

    /**
     * When online, any list already held is shown at once and a remote fetch follows. When
     * offline, the list held in memory is ignored and only the cached JSON is used.
     */
    public void refreshApps() {
        if (AppConfig.isNetworkAvailable(this)) {
            if (AppConfig.adList.size() > 0) {
                showApps(AppConfig.adList);
            }
            loadRemoteApps();
            return;
        }
        loadCachedApps();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request code 1020 closes this screen; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1020) {
            finish();
        }
    }

    /**
     * super is never called, so back never leaves the activity directly. It only reveals the exit
     * panel and does nothing when the panel is already showing.
     */
    public void onBackPressed() {
        if (this.exitDialogLayout.getVisibility() == View.GONE) {
            this.exitDialogLayout.setVisibility(View.VISIBLE);
            this.exitDialogLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_slide));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        this.appParser = new AppListParser();
        this.prefsManager = PrefsManager.getInstance(this);
        setupInterstitial(this);
        loadInterstitialAd();
        loadNativeAd();
        initViews();
    }

    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which creates a new receiver each time, so the
        // receiver is only live while the screen is in the foreground.
        unregisterReceiver(this.networkReceiver);
    }

    protected void onResume() {
        super.onResume();
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }


}
