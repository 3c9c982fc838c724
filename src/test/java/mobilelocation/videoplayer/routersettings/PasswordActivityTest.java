/*
 * Robolectric tests of PasswordActivity driven through its views. Each test sets the length, ticks
 * character groups and clicks, then reads the three password fields, toasts, clipboard and result
 * code. setUp builds a fresh activity and idles the main looper, so work posted during creation,
 * such as the native ad, has run.
 */
package mobilelocation.videoplayer.routersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private PasswordActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setText(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tick(int id, boolean checked) {
        ((CheckBox) activity.findViewById(id)).setChecked(checked);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void generate(String length) {
        // The length is set on every call, so no earlier value carries over.
        setText(R.id.password_length, length);
        activity.findViewById(R.id.generateButton).performClick();
    }

    @Test
    public void generatesThreePasswordsFromTheTickedGroups() {
        tick(R.id.numbersCheckBox, true);
        tick(R.id.upperCaseCheckBox, true);
        tick(R.id.lowerCaseCheckBox, true);
        generate("8");
        // After a successful generate, the button shows its re-generate label.
        assertEquals(activity.getString(R.string.re_generate_password_button), text(R.id.generateButton));
        for (int id : new int[]{R.id.password1, R.id.password2, R.id.password3}) {
            assertTrue(text(id), text(id).matches("[0-9A-Za-z]{8}"));
        }

        tick(R.id.startWithCheckBox, true);
        setText(R.id.startWithEditText, "ab");
        tick(R.id.endsWithCheckBox, true);
        setText(R.id.endsWithEditText, "yz");
        // Prefix and suffix count toward the length: with "ab", "yz" and length 8, only 4 random
        // characters sit between them, e.g. ab3kQ9yz.
        generate("8");
        for (int id : new int[]{R.id.password1, R.id.password2, R.id.password3}) {
            assertTrue(text(id), text(id).matches("ab[0-9A-Za-z]{4}yz"));
        }

        // Special characters alone give no letters or digits.
        tick(R.id.numbersCheckBox, false);
        tick(R.id.upperCaseCheckBox, false);
        tick(R.id.lowerCaseCheckBox, false);
        tick(R.id.startWithCheckBox, false);
        tick(R.id.endsWithCheckBox, false);
        tick(R.id.specialCharactersCheckBox, true);
        // Five rounds of three passwords make it less likely that a letter or digit slips past by
        // chance.
        for (int i = 0; i < 5; i++) {
            generate("8");
            for (int id : new int[]{R.id.password1, R.id.password2, R.id.password3}) {
                assertTrue(text(id), text(id).matches("[^0-9A-Za-z]{8}"));
            }
        }
    }

    @Test
    public void refusesAMissingOrLongLengthAndNoGroup() {
        tick(R.id.numbersCheckBox, true);
        // The refusals are checked in order: empty length, then 10 (over the limit), then no group
        // ticked; each gives its own toast.
        generate("");
        assertEquals("Please enter length!", ShadowToast.getTextOfLatestToast());
        generate("10");
        assertEquals("Length must be less than 9 digits!", ShadowToast.getTextOfLatestToast());
        tick(R.id.numbersCheckBox, false);
        generate("8");
        assertEquals(activity.getString(R.string.pleaseSelectMsg), ShadowToast.getTextOfLatestToast());
        // After the refused generate, the first row is hidden and its field is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.password_1_layout).getVisibility());
        assertEquals("", text(R.id.password1));
    }

    @Test
    public void copyPutsItsPasswordOnTheClipboard() {
        tick(R.id.lowerCaseCheckBox, true);
        generate("6");
        // Each copy button copies its own row: copyPassword_2 puts password2's text on the primary
        // clip.
        activity.findViewById(R.id.copyPassword_2).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(R.id.password2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copiedToClipboard), ShadowToast.getTextOfLatestToast());

        tick(R.id.lowerCaseCheckBox, false);
        activity.findViewById(R.id.copyPassword_1).performClick();
        // With no group ticked, copy gives the same select message as generate.
        assertEquals(activity.getString(R.string.pleaseSelectMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishesWithResultOk() {
        activity.findViewById(R.id.icBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A second activity is built for the system back because the first one is already
        // finishing.
        PasswordActivity other = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }

    @Test
    public void showsTheNativeAdOnceTheScreenIsUp() {
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The ad view is the placeholder's first child; its headline is expected to contain the
        // admob_native_advance string.
        NativeContentAdView adView = (NativeContentAdView) placeholder.getChildAt(0);
        assertTrue(((TextView) adView.getHeadlineView()).getText().toString().contains(activity.getString(R.string.admob_native_advance)));
    }
}
