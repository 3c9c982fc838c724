/*
 * Shows a full-screen house ad for one app picked at random from adList. A caller creates it with
 * a Context, fills adList and calls loadAd to fetch the banner and icon. It then calls showAd,
 * which starts this class as an activity only after both images have arrived, and only once. The
 * helper built with a Context and the activity the system starts are separate objects, so all ad
 * content and flags live in static fields that onCreate reads. resetState clears those fields when
 * the ad is closed, backed out of or destroyed.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Random;

import mobilelocation.videoplayer.routersettings.R;

public class PublisherInterstitial extends AppCompatActivity {

	private static String appName = "";
	private static String description = "";
	private static String installLink = "";
	private static Bitmap bannerBitmap;
	private static Bitmap iconBitmap;
	private TextView policyView;
	private TextView descriptionView;
	private ImageView iconView;
	private ImageView bannerView;
	private ImageView closeView;
	private TextView appNameView;
	private ImageView infoView;
	private static PublisherInterstitial instance;
	private static CountDownTimer hideTimer;
	/**
	 * True while the policy hint is showing, so the timer hides only a hint that is still visible.
	 */
	private boolean hintVisible;
	/**
	 * Must be non-empty before loadAd runs, since nextInt(0) throws IllegalArgumentException.
	 */
	public static ArrayList<AdItem> adList = new ArrayList<AdItem>();
	/**
	 * adReady becomes true only when both the banner and icon bitmaps are loaded; adShown blocks a
	 * second launch until resetState runs.
	 */
	private static boolean adReady = false;
	private static boolean adShown = false;
	private static RequestQueue queue;
	/**
	 * Lets other classes clear the shared ad state, since resetState itself is private.
	 */
	public static class CloseListener{
		public void close(){
			PublisherInterstitial.resetState();
		}
	}

	private CloseListener closeListener;
	
	private Context context;
	private boolean layoutOne = false;

	public PublisherInterstitial() {
	}

	/**
	 * Used from other code as the loader rather than as the displayed screen; resetting here makes
	 * each new ad start from empty state.
	 */
	public PublisherInterstitial(Context context) {
		this.context = context;
		instance = this;
		resetState();
		
	}

	private static void resetState(){
		appName = "";
		description = "";
		installLink = "";
		bannerBitmap = null;
		iconBitmap = null;
		adReady = false;
		adShown = false;
	}
	
	// Loads one ad picked from adList: its texts at once, its banner and icon from their URLs.
	// The ad is ready once both bitmaps have arrived.
	public void loadAd() {
		AdItem item = adList.get(new Random().nextInt(adList.size()));
		appName = item.getName();
		description = item.getDescription();
		installLink = item.getLink();
		if (queue == null)
			queue = Volley.newRequestQueue(context);
		// No error listener is given, so if either image fails adReady stays false and showAd
		// never launches.
		queue.add(new ImageRequest(item.getBanner(), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				bannerBitmap = bitmap;
				// Whichever image arrives second sets adReady to true, because each listener
				// checks the other bitmap.
				adReady = iconBitmap != null;
			}
		}, 0, 0, null, null));
		queue.add(new ImageRequest(item.getIcon(), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				iconBitmap = bitmap;
				adReady = bannerBitmap != null;
			}
		}, 0, 0, null, null));
	}

	// Starts this activity once, when an ad is ready.
	public void showAd() {
		// Calls made before both images arrive, or again after the ad was shown, do nothing.
		if (adReady && !adShown) {
			adShown = true;
			context.startActivity(new Intent(context, PublisherInterstitial.class));
		}
	}

	@Override
	public void onBackPressed() {
		resetState();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Pick one of the two layouts at random
		int updatePos = new Random().nextInt(100);
		
		// An even draw from 0 to 99 happens half the time and selects publisher_interstitial1.
		if(updatePos % 2 == 0) {
			setContentView(R.layout.publisher_interstitial1);
			layoutOne = true;
		}
		else {
			setContentView(R.layout.publisher_interstitial2);
			// The second layout adds a random count from 500000 to 1000000, since nextInt(500001)
			// gives 0 to 500000, and a four- or five-star image chosen by another even or odd
			// draw.
			layoutOne = false;
			
			((TextView)findViewById(R.id.txtAdsCount)).setText("(" + (new Random().nextInt(500001) + 500000) + ")");
			if(new Random().nextInt(100) % 2 == 0) {
				((ImageView)findViewById(R.id.ivAdsStar)).setImageResource(R.drawable.ads_star_4);
			} else {
				((ImageView)findViewById(R.id.ivAdsStar)).setImageResource(R.drawable.ads_star_5);
			}
		}

		iconView = findViewById(R.id.ivAdsIcon);
		bannerView = findViewById(R.id.ivAdsBanner);
		closeView = findViewById(R.id.ivAdsClose);
		infoView = findViewById(R.id.ivAdsInfo);
		policyView = findViewById(R.id.txtAdsPolicy);
		appNameView = findViewById(R.id.txtAdsAppName);
		descriptionView = findViewById(R.id.txtAdsDescription);

		if(layoutOne) {
			// In the first layout the name is followed by a random figure; a draw of 42, for
			// example, gives "Name (420K)".
			appNameView.setText(appName + " (" + new Random().nextInt(100) + "0K)");
		}else {
			appNameView.setText(appName);
		}

		descriptionView.setText(description);
		bannerView.setImageBitmap(bannerBitmap);
		iconView.setImageBitmap(iconBitmap);

		// Two seconds after the info icon shows the policy hint, the timer hides it again; ticks
		// do nothing.
		hideTimer = new CountDownTimer(2000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				if (hintVisible) {
					hintVisible = false;
					policyView.setVisibility(View.GONE);
				}
			}
		};

		infoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping info toggles the hint, and hiding it cancels the timer so an old
				// countdown cannot fire later.
				if(policyView.getVisibility() == View.VISIBLE) {
					hintVisible = false;
					policyView.setVisibility(View.GONE);
					hideTimer.cancel();
				}else {
					policyView.setVisibility(View.VISIBLE);
					hintVisible = true;
					hideTimer.start();
				}
			}
		});
		policyView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://policy.example/")));
			}
		});
		closeView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetState();
				finish();

			}
		});

		findViewById(R.id.txtAdsInstall).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse(installLink)));
						} catch (ActivityNotFoundException e) {
							// The toast uses the context field, which only the Context constructor
							// sets.
							if (context != null) {
								Toast.makeText(context,
										"You don't have Google Play installed",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				});

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A rotation recreates this screen, which shows the same ad again.
		if (isChangingConfigurations())
			return;
		// Leaving for good clears the shared ad state and notifies the close listener if one is
		// set.
		resetState();
		if(closeListener != null)
			closeListener.close();
	}
	

}
