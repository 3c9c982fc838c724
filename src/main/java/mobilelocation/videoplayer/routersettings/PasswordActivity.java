/*
 * Generates three random passwords from a character pool chosen with checkboxes and an alphabet
 * spinner, shows them, and copies any one of them to the clipboard, while also loading a native
 * content ad and a full-screen ad shown on leaving. onCreate inflates the layout, starts both ad
 * loads, binds the views and wires the spinner and the click listener. A Generate click then
 * validates the length, builds the pool with buildCharset and calls generatePassword once per row.
 * buildCharset rewrites the shared charBuffer on each call, and callers keep its result in the
 * password field.
 */
package mobilelocation.videoplayer.routersettings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.security.SecureRandom;
import java.util.List;

public class PasswordActivity extends AppCompatActivity implements View.OnClickListener {
    final long timeoutMillis;
    Activity activity;
    LinearLayout password1Layout;
    TextView password1View;
    LinearLayout password2Layout;
    TextView password2View;
    LinearLayout password3Layout;
    TextView password3View;
    TextView copyPassword1Button;
    TextView copyPassword2Button;
    TextView copyPassword3Button;
    CheckBox specialCharsCheckBox;
    CheckBox numbersCheckBox;
    CheckBox upperCaseCheckBox;
    CheckBox lowerCaseCheckBox;
    CheckBox startWithCheckBox;
    CheckBox endsWithCheckBox;
    EditText startWithInput;
    EditText endsWithInput;
    EditText passwordLengthInput;
    Spinner languagesSpinner;
    TextView generateButton;
    /**
     * Reused by every buildCharset call, which empties it first, so the pool never carries
     * characters from an earlier selection.
     */
    StringBuilder charBuffer;
    /**
     * Despite its name, this holds the last character pool from buildCharset (or the text "null"),
     * not a generated password.
     */
    String password;
    private InterstitialAd interstitialAd;
    /**
     * buildCharset matches the selected spinner text against these entries by index, so the order
     * here fixes which alphabet each choice gets.
     */
    private String[] languages;
    /**
     * Set by the spinner's selection listener and passed to buildCharset on every Generate or copy
     * click.
     */
    String selectedLanguage;

    public PasswordActivity() {
        this.timeoutMillis = 120000L;
        this.languages = new String[]{
                "English",
                "Russian",
                "Turkish",
                "Arabic",
                "Hebrew"
        };
        this.charBuffer = new StringBuilder();
    }

    /**
     * Builds the pool in a fixed order: digits, the chosen alphabet's upper-case letters, its
     * lower-case letters, then punctuation. For English with digits and lower case ticked, the
     * result is the 10 digits followed by a to z, 36 characters. Arabic and Hebrew use one letter
     * list for both cases, so ticking both cases adds the same letters twice.
     */
    private String buildCharset(String language) {
        String lowerCaseChars;
        String upperCaseChars = null;
        if (this.charBuffer.length() > 0) {
            this.charBuffer.setLength(0);
        }
        if (language.equals(this.languages[0])) {
            upperCaseChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            lowerCaseChars = "abcdefghijklmnopqrstuvwxyz";
        } else if (language.equals(this.languages[1])) {
            upperCaseChars = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
            lowerCaseChars = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
        } else if (language.equals(this.languages[2])) {
            upperCaseChars = "ABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ";
            lowerCaseChars = "abcçdefgğhıijklmnoöprsştuüvyz";
        } else if (language.equals(this.languages[3])) {
            upperCaseChars = "يوهشسقفغعضصنملكظطزرذدخحجثتبا";
            lowerCaseChars = "يوهشسقفغعضصنملكظطزرذدخحجثتبا";
        } else if (language.equals(this.languages[4])) {
            upperCaseChars = "\u05d6\u05d5\u05d4\u05d3\u05d2\u05d1\u05d0\u05d7\u05d8\u05d9\u05da\u05db\u05dc\u05dd\u05e4\u05e3\u05e2\u05e1\u05e0\u05df\u05de\u05e5\u05e6\u05e7\u05e8\u05e9\u05ea\u05f0";
            lowerCaseChars = "\u05d6\u05d5\u05d4\u05d3\u05d2\u05d1\u05d0\u05d7\u05d8\u05d9\u05da\u05db\u05dc\u05dd\u05e4\u05e3\u05e2\u05e1\u05e0\u05df\u05de\u05e5\u05e6\u05e7\u05e8\u05e9\u05ea\u05f0";
        } else {
            lowerCaseChars = null;
        }
        // Only the digits are added inside this branch; the other three groups are appended below,
        // independently of it.
        if (this.numbersCheckBox.isChecked() || this.upperCaseCheckBox.isChecked() || this.lowerCaseCheckBox.isChecked() || this.specialCharsCheckBox.isChecked()) {
            if (this.numbersCheckBox.isChecked()) {
                this.charBuffer.append("1234567890");
            }
        } else {
            // "null" marks that no character group was selected
            this.charBuffer.append("null");
        }
        if (this.upperCaseCheckBox.isChecked()) {
            this.charBuffer.append(upperCaseChars);
        }
        if (this.lowerCaseCheckBox.isChecked()) {
            this.charBuffer.append(lowerCaseChars);
        }
        if (this.specialCharsCheckBox.isChecked()) {
            this.charBuffer.append("\" !\"#$%&\'()*+,-./:;<=>?@[\\]^_`{|}~\"");
        }
        return this.charBuffer.toString();
    }

    /**
     * Rebuilds the pool only to confirm that a group is ticked and a length is entered, then
     * copies the text already shown in the given row, not a new password. The clipboard write and
     * the success toast happen only when both the clipboard service and the clip are non-null.
     */
    private void copyPassword(TextView textView) {
        String pleaseSelectMsg = getString(R.string.pleaseSelectMsg);
        String message = getString(R.string.copiedToClipboard);
        password = buildCharset(selectedLanguage);
        if (password.equals("null") || passwordLengthInput.getText().toString().equals("")) {
            showToast(pleaseSelectMsg);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copy Password", textView.getText().toString());
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
            showToast(message);
        }
    }

    /**
     * Registers each asset view with the ad view first, so the getters below return those same
     * views, then fills in the text, the first image if there is one, and the logo. A missing logo
     * makes its view INVISIBLE, which keeps its space in the layout; the ad object is attached
     * last, after every asset is set.
     */
    private void bindNativeAd(NativeContentAd nativeAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logo = nativeAd.getLogo();
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * The random part is the requested length minus the prefix and suffix lengths, so the whole
     * password meets the target: length 12 with prefix "ab" and suffix "z" gives 9 random
     * characters and 12 in all. Spaces are stripped from all three inputs first.
     */
    private String generatePassword(String charset) {
        String pleaseSelectMsg = getString(R.string.pleaseSelectMsg);
        String prefix = startWithInput.getText().toString().replaceAll(" ", "");
        int prefixLength = prefix.length();
        String suffix = endsWithInput.getText().toString().replaceAll(" ", "");
        int suffixLength = suffix.length();
        char[] charArray = charset.toCharArray();
        String passwordLength = passwordLengthInput.getText().toString().replaceAll(" ", "");

        int length = 0;
        // A length of 1 or less shows the message but does not return; length stays 0, so only the
        // prefix and suffix, if any, come back.
        if (Integer.parseInt(passwordLength) <= 1) {
            showToast(pleaseSelectMsg);
        } else {
            length = Integer.parseInt(passwordLength) - prefixLength - suffixLength;
            // When the affixes leave no room, the random part becomes the requested length plus
            // both affix lengths: length 4 with prefix "abc" and suffix "de" gives 4 - 5 = -1, so
            // 4 + 3 + 2 = 9 random characters and 14 in all.
            if (length < 1) {
                length = Integer.parseInt(passwordLength) + prefixLength + suffixLength;
            }
        }

        // Pick each character with a cryptographically strong random source
        SecureRandom secureRandom = new SecureRandom();
        StringBuilder randomPart = new StringBuilder(length);
        for (int index = 0; index < length; index++) {
            // nextInt draws a uniform index into the pool, so a character listed twice in it comes
            // up twice as often.
            randomPart.append(charArray[secureRandom.nextInt(charArray.length)]);
        }
        String generatedPass = randomPart.toString();

        // An affix is added only when its box is ticked and its field is non-empty; unticking a
        // box also clears its field through the listeners in initViews, so its length counts as
        // zero above.
        if (startWithCheckBox.isChecked() && !startWithInput.getText().toString().equals("")) {
            generatedPass = prefix + generatedPass;
        }

        if (endsWithCheckBox.isChecked() && !endsWithInput.getText().toString().equals("")) {
            generatedPass = generatedPass + suffix;
        }

        return generatedPass;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after setContentView, since every lookup here searches the inflated
     * activity_password layout.
     */
    private void initViews() {
        this.languagesSpinner = this.findViewById(R.id.languages_spinner);
        this.passwordLengthInput = this.findViewById(R.id.password_length);
        this.numbersCheckBox = this.findViewById(R.id.numbersCheckBox);
        this.upperCaseCheckBox = this.findViewById(R.id.upperCaseCheckBox);
        this.lowerCaseCheckBox = this.findViewById(R.id.lowerCaseCheckBox);
        this.startWithCheckBox = this.findViewById(R.id.startWithCheckBox);
        this.startWithInput = this.findViewById(R.id.startWithEditText);
        this.endsWithCheckBox = this.findViewById(R.id.endsWithCheckBox);
        this.endsWithInput = this.findViewById(R.id.endsWithEditText);
        this.specialCharsCheckBox = this.findViewById(R.id.specialCharactersCheckBox);
        this.generateButton = this.findViewById(R.id.generateButton);
        this.password1View = this.findViewById(R.id.password1);
        this.password2View = this.findViewById(R.id.password2);
        this.password3View = this.findViewById(R.id.password3);
        this.copyPassword1Button = this.findViewById(R.id.copyPassword_1);
        this.copyPassword2Button = this.findViewById(R.id.copyPassword_2);
        this.copyPassword3Button = this.findViewById(R.id.copyPassword_3);
        this.password1Layout = this.findViewById(R.id.password_1_layout);
        this.password2Layout = this.findViewById(R.id.password_2_layout);
        this.password3Layout = this.findViewById(R.id.password_3_layout);
        // Unticking a prefix or suffix box empties its field, so stale text neither counts toward
        // the length nor gets added.
        this.startWithCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                startWithInput.setText("");
            }
        });
        this.endsWithCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                endsWithInput.setText("");
            }
        });
    }

    /**
     * Requests one native content ad. On success it inflates ad_content_small, binds it and
     * replaces whatever the placeholder held, so the frame shows only the newest ad, then makes
     * the frame visible.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));

        NativeContentAd.OnContentAdLoadedListener listener = nativeAd -> {
            FrameLayout frameLayout =
                    findViewById(R.id.fl_adplaceholder);
            NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                    .inflate(R.layout.ad_content_small, null);
            bindNativeAd(nativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            frameLayout.setVisibility(View.VISIBLE);
        };
        builder.forContentAd(listener);

        // Video in the ad starts with sound on.
        VideoOptions adOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(adOptions)
                .build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failure is only logged; nothing is shown and no retry is made.
                Log.e("PasswordActivity", "Failed to load native ad:: " + errorCode);
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the full-screen ad and starts loading it at once; the listener's e callback requests
     * another load, and every other callback does nothing.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(
                this,
                this.getResources().
                        getString(R.string.fb_inter));
        this.interstitialAd.setAdListener(
                new InterstitialAdListener() {
                    public void onError(Ad ad, AdError error) {
                    }

                    public void a(Ad ad) {
                    }

                    public void e(Ad ad) {
                        interstitialAd.loadAd();
                    }

                    public void b(Ad ad) {
                    }

                    public void c(Ad ad) {
                    }

                    public void d(Ad ad) {
                    }
                });
        this.interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        // Shown only if a load has already finished; otherwise leaving the screen shows nothing,
        // and no load is started here.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes with RESULT_OK right after the show request, whether or not an ad
        // appeared.
        showInterstitialAd();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        String pleaseSelectMsg = getString(R.string.pleaseSelectMsg);
        String generateAgainMsg = getString(R.string.re_generate_password_button);

        switch (view.getId()) {
            case R.id.copyPassword_1:
                copyPassword(password1View);
                break;
            case R.id.copyPassword_2:
                copyPassword(password2View);
                break;
            case R.id.copyPassword_3:
                copyPassword(password3View);
                break;
            case R.id.generateButton:
                // An empty length, or a length of 10 or more, shows a toast and nothing is
                // generated: 8 passes, 12 does not. The field must hold digits only, since
                // parseInt throws on anything else.
                if (!passwordLengthInput.getText().toString().equals("")) {
                    if (Integer.parseInt(passwordLengthInput.getText().toString()) < 10) {
                        password = buildCharset(selectedLanguage);
                        if (password.equals("null") || passwordLengthInput.getText().toString().equals("")) {
                            showToast(pleaseSelectMsg);
                        } else {
                            // On success the button is relabelled for regenerating, all three rows
                            // are revealed, and each row gets its own independent draw from the
                            // same pool.
                            generateButton.setText(generateAgainMsg);
                            password1Layout.setVisibility(View.VISIBLE);
                            password2Layout.setVisibility(View.VISIBLE);
                            password3Layout.setVisibility(View.VISIBLE);
                            String password1 = generatePassword(password);
                            password1View.setText(password1);
                            String password2 = generatePassword(password);
                            password2View.setText(password2);
                            String password3 = generatePassword(password);
                            password3View.setText(password3);
                        }
                    } else {
                        Toast.makeText(activity, "Length must be less than 9 digits!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please enter length!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and before the native ad listener looks up its
        // placeholder frame.
        setContentView(R.layout.activity_password);
        loadNativeAd();
        loadInterstitialAd();
        initViews();

        // The copy and toast code uses this reference, so it is set before the click listeners
        // below are attached.
        activity = this;
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        findViewById(R.id.icBack).setOnClickListener(view -> onBackPressed());
        languagesSpinner.setAdapter(adapter);
        // The spinner reports its first item once it is laid out, which normally sets
        // selectedLanguage before any click.
        languagesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedLanguage = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // One shared onClick handles all four buttons, switching on the view id.
        generateButton.setOnClickListener(this);
        copyPassword1Button.setOnClickListener(this);
        copyPassword2Button.setOnClickListener(this);
        copyPassword3Button.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
