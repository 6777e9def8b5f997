/*
 * Drives the reference code screen against the API, with the signed-in user id deciding the
 * answer, as the assertions show: 1 gets a code, 3 a suspended account, 4 a deactivated one, and
 * 99 none of these. It also covers a guest, no network, a stopped server, and a server that never
 * answers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReferenceCodeTest extends AppTestBase {

    /**
     * Each call starts the app afresh, so sign in first. The hidden progress bar marks that the
     * request has ended.
     */
    private View openReferenceCode() throws InterruptedException {
        start();
        View view = open(R.id.nav_reference_code).getView();
        waitFor(() -> view.findViewById(R.id.progressbar_reference_code).getVisibility() == View.GONE);
        return view;
    }

    private static boolean shows(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signedInUserSeesCopiesAndSharesTheirCode() throws Exception {
        signIn("1");
        View view = openReferenceCode();
        assertTrue(shows(view, R.id.rel_reference_code_fragment));
        assertEquals("ASHA2024", ((TextView) view.findViewById(R.id.textView_reference_code)).getText().toString());

        // Tapping copy puts the code on the clipboard and toasts. The share item is shown only for
        // a signed-in user and starts a chooser wrapping the text intent.
        view.findViewById(R.id.linearLayout_copy_reference_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ASHA2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        assertTrue(MainActivity.toolbar.getMenu().findItem(R.id.action_share).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Your reference code:-ASHA2024\n\nhttps://play.google.com/store/apps/details?id=com.gummyvideo.gummyvideo",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guestAndOfflineSendNoRequest() throws Exception {
        // A guest sees the not-logged-in text and no share item.
        View view = openReferenceCode();
        assertEquals("You have not logged in", ((TextView) view.findViewById(R.id.textView_noDataFound_reference_code)).getText().toString());
        assertFalse(MainActivity.toolbar.getMenu().findItem(R.id.action_share).isVisible());

        signIn("1");
        // Offline, the screen toasts and hides both its content and its no-data text, and a
        // request count of zero shows that nothing reached the server.
        goOffline();
        view = openReferenceCode();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(view, R.id.rel_reference_code_fragment));
        assertFalse(shows(view, R.id.textView_noDataFound_reference_code));
        assertEquals(0, api.requests());
    }

    @Test
    public void serverErrorsAreShownByStatus() throws Exception {
        signIn("3");
        View view = openReferenceCode();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your account is suspended", shadowOf(dialog).getMessage().toString());
        assertTrue(shows(view, R.id.textView_noDataFound_reference_code));

        signIn("4");
        view = openReferenceCode();
        assertEquals("Your account is deactivated", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(view, R.id.textView_noDataFound_reference_code));

        // An id the server answers with none of the known statuses leaves both the content and the
        // no-data text hidden.
        signIn("99");
        view = openReferenceCode();
        assertFalse(shows(view, R.id.rel_reference_code_fragment));
        assertFalse(shows(view, R.id.textView_noDataFound_reference_code));
    }

    @Test
    public void serverDownShowsNoDataAndRetryMessage() throws Exception {
        // With the server stopped, the request fails, showing the no-data text and a retry toast.
        api.stop();
        signIn("1");
        View view = openReferenceCode();
        assertTrue(shows(view, R.id.textView_noDataFound_reference_code));
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast());

        // The silent server holds the request open. Ending the activities and then closing the
        // socket makes the request fail after the screen is gone, and the wait checks that the
        // left-behind view still gets its progress bar hidden.
        ServerSocket server = silentServer();
        View left = open(R.id.nav_reference_code).getView();
        endActivities();
        server.close();
        waitFor(() -> left.findViewById(R.id.progressbar_reference_code).getVisibility() == View.GONE);
    }
}
