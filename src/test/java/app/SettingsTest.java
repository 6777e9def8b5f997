/*
 * Drives the settings screen: the theme dialog and the restart that applies it, the cache size and
 * its clearing, the notification switch, the share, rate and more-apps links, the rows that open
 * other screens, and account verification against the API. Each openSettings starts the app again
 * and stores the new view, so text and click read the newest screen, which picks up preferences
 * written before it opened.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.AVStatus;
import com.gummyvideo.gummyvideo.activity.AboutUs;
import com.gummyvideo.gummyvideo.activity.AccountVerification;
import com.gummyvideo.gummyvideo.activity.ContactUs;
import com.gummyvideo.gummyvideo.activity.DeleteAccount;
import com.gummyvideo.gummyvideo.activity.EarnPoint;
import com.gummyvideo.gummyvideo.activity.Faq;
import com.gummyvideo.gummyvideo.activity.Language;
import com.gummyvideo.gummyvideo.activity.PrivacyPolice;
import com.gummyvideo.gummyvideo.activity.SplashScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
    /**
     * Set by openSettings; text and click read it, so neither works before the first open.
     */
    private View settings;

    private View openSettings() {
        start();
        settings = open(R.id.nav_setting).getView();
        return settings;
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Idles the looper so any work queued by the click has run, then returns the next started
     * intent, or null when the click started none.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void themeDialogStoresTheChoiceAndRestartsTheAppWithIt() {
        // A right-to-left layout, so the check below proves the dialog follows the layout
        // direction.
        RuntimeEnvironment.setQualifiers("+ldrtl");
        openSettings();
        assertEquals("System default", text(R.id.textView_themType_setting));
        settings.findViewById(R.id.rel_them_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.LAYOUT_DIRECTION_RTL, dialog.getWindow().getDecorView().getLayoutDirection());
        RadioGroup choices = dialog.findViewById(R.id.radioGroup_them);
        assertEquals(R.id.radioButton_system_them, choices.getCheckedRadioButtonId());
        choices.check(R.id.radioButton_dark_them);
        // Cancel drops the checked choice; nothing is stored, so the default system is still read.
        dialog.findViewById(R.id.textView_cancel_them).performClick();
        assertEquals("system", session().preferences.getString(session().themeKey, "system"));

        settings.findViewById(R.id.rel_them_setting).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup_them)).check(R.id.radioButton_dark_them);
        // OK stores dark and starts SplashScreen again.
        dialog.findViewById(R.id.textView_ok_them).performClick();
        assertEquals("dark", session().preferences.getString(session().themeKey, "system"));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        // Ends the old activities and launches the splash with the restart intent, which sets the
        // default night mode from the stored value.
        endActivities();
        launch(SplashScreen.class, restart);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        openSettings();
        assertEquals("Dark", text(R.id.textView_themType_setting));
        // With dark stored, isDarkTheme returns true without reading the configuration, and the
        // dialog opens with dark checked.
        assertTrue(session().isDarkTheme());
        settings.findViewById(R.id.rel_them_setting).performClick();
        assertEquals(R.id.radioButton_dark_them,
                ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup_them)).getCheckedRadioButtonId());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app().getExternalCacheDir(), "clip.tmp"))) {
            // 3 * 1024 * 1024 / 2 is 1,572,864 bytes, shown as Size 1.5 MB at 1,048,576 bytes a
            // megabyte; the emptied cache then shows 0.0 MB.
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        openSettings();
        assertEquals("Size 1.5 MB", text(R.id.textView_size_setting));
        settings.findViewById(R.id.imageView_clear_setting).performClick();
        assertEquals(0, app().getExternalCacheDir().list().length);
        assertEquals("Locally cached data cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("Size 0.0 MB", text(R.id.textView_size_setting));
    }

    @Test
    public void notificationSwitchStartsOnAndStoresItsState() {
        openSettings();
        SwitchCompat notifications = settings.findViewById(R.id.switch_setting);
        // With nothing stored, the switch starts on. A tap stores false under switchKey, and a
        // fresh screen reads it back unchecked.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(session().preferences.getBoolean(session().switchKey, true));
        openSettings();
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_setting)).isChecked());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheirLinks() {
        openSettings();
        // The share row starts a chooser, and the text intent it wraps carries the recommendation
        // and the store link.
        Intent share = click(R.id.textView_shareApp_setting).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.gummyvideo.gummyvideo",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse(app().getString(R.string.play_more_app)), click(R.id.textView_moreApp_setting).getData());

        Uri market = Uri.parse("market://details?id=com.gummyvideo.gummyvideo");
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.gummyvideo.gummyvideo");
        // checkActivities(true) makes a start throw unless some activity resolves the intent. With
        // only the web address resolvable, the rate row opens it; once the market address resolves
        // too, that one is opened, so market is tried first.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, click(R.id.textView_rateApp_setting).getData());
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), new ResolveInfo());
        assertEquals(market, click(R.id.textView_rateApp_setting).getData());
    }

    @Test
    public void rowsOpenTheirTitledScreensAndAccountRowsNeedSignIn() {
        openSettings();
        // For a guest, the verification row and the delete divider are hidden, and tapping delete
        // only toasts.
        assertEquals(View.GONE, settings.findViewById(R.id.textView_verification_setting).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.view_deleteAccount_setting).getVisibility());
        settings.findViewById(R.id.textView_deleteAccount_setting).performClick();
        assertEquals("You have not logged in", ShadowToast.getTextOfLatestToast());
        // Language is opened with the extra type set to setting.
        assertEquals("setting", click(R.id.textView_language_setting).getStringExtra("type"));

        // rows, screens and titles are matched by index, so they must keep the same length and
        // order.
        int[] rows = {R.id.textView_aboutUs_setting, R.id.textView_privacy_policy_setting, R.id.textView_contactUs_setting,
                R.id.textView_faq_setting, R.id.textView_point_setting, R.id.textView_language_setting};
        Class<?>[] screens = {AboutUs.class, PrivacyPolice.class, ContactUs.class, Faq.class, EarnPoint.class, Language.class};
        String[] titles = {"About us", "Privacy policy", "Contact us", "FAQ", "Earn points", "Language"};
        for (int i = 0; i < rows.length; i++) {
            Intent opened = click(rows[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = launch(screens[i].asSubclass(Activity.class), opened);
            assertEquals(titles[i], screen.getTitle().toString());
        }

        // Signed in, the verification divider shows and delete opens DeleteAccount.
        signIn("1");
        openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.view_verification_setting).getVisibility());
        assertEquals(DeleteAccount.class.getName(), click(R.id.textView_deleteAccount_setting).getComponent().getClassName());
    }

    /**
     * Signs in, opens settings and taps verification. The progress dialog closing marks the reply,
     * after which the started intent, or null, is returned.
     */
    private Intent verify(String userId) throws InterruptedException {
        signIn(userId);
        openSettings();
        settings.findViewById(R.id.textView_verification_setting).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void verificationOpensTheScreenForTheUsersStatus() throws Exception {
        // User 1 gets the verification form, whose first content child shows the user's name from
        // the reply; user 2 goes to AVStatus instead.
        Intent form = verify("1");
        assertEquals(AccountVerification.class.getName(), form.getComponent().getClassName());
        AccountVerification screen = launch(AccountVerification.class, form);
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals("Asha", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(AVStatus.class.getName(), verify("2").getComponent().getClassName());
    }

    @Test
    public void verificationErrorsAndOffline() throws Exception {
        // User 3 shows the suspended dialog, 4 the deactivated toast, and 99 a generic error
        // toast.
        verify("3");
        assertEquals("Your account is suspended", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        verify("4");
        assertEquals("Your account is deactivated", ShadowToast.getTextOfLatestToast());
        verify("99");
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        // The silent server keeps the request open until the activities are ended and the socket
        // is closed; the failure must still close the progress dialog.
        ServerSocket server = silentServer();
        openSettings();
        settings.findViewById(R.id.textView_verification_setting).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        endActivities();
        server.close();
        waitFor(() -> !progress.isShowing());

        // Offline, tapping verification only toasts. This runs last since nothing in this test
        // turns the network back on.
        goOffline();
        signIn("1");
        openSettings();
        settings.findViewById(R.id.textView_verification_setting).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
