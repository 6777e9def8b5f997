/*
 * Drives the app's status screens through Robolectric and checks what their rows show: search
 * results, a status's detail, its related statuses and the favourites list. The private helpers
 * all read views by id from a fragment's view. list finds the RecyclerView that search, related
 * and favourites share, noData checks the empty-list text, row renders one row as "title |
 * counts", and tap clicks a row. loaded waits for the progress bar to go, so that assertions run
 * only after the first reply. The tests expect the fixed titles, counts and request totals that
 * api serves, and running one test changes the counts it serves.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FavoritesFragment;
import app.settings.RelatedStatusFragment;
import app.settings.SearchFragment;
import app.settings.StatusDetailFragment;

import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.util.EventBusProvider;
import com.gummyvideo.gummyvideo.util.StatusEvent;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StatusListTest extends AppTestBase {

    /**
     * getView is null until the fragment has created its view, so call this only on a fragment
     * that is already shown.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView_portrait_fragment);
    }

    /**
     * True only when the no-data text is VISIBLE; GONE and INVISIBLE both read as a list that has
     * rows.
     */
    private static boolean noData(Fragment fragment) {
        return fragment.getView().findViewById(R.id.textView_portrait_fragment).getVisibility() == View.VISIBLE;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so position must
     * be on screen. For example, row 0 of the "rain" search reads "Rain on the lake | 95 views, 8
     * likes".
     */
    private static String row(Fragment fragment, int position) {
        View row = list(fragment).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textView_title_status_item)).getText() + " | "
                + ((TextView) row.findViewById(R.id.textView_count_status_item)).getText();
    }

    /**
     * This has the same precondition as row: the row at position must be laid out, or this throws
     * a NullPointerException.
     */
    private static void tap(Fragment fragment, int position) {
        list(fragment).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the list's first reply: rows or the no-data text. */
    private static <T extends Fragment> T loaded(T fragment) throws InterruptedException {
        waitFor(() -> fragment.getView().findViewById(R.id.progressbar_portrait_fragment).getVisibility() == View.GONE);
        return fragment;
    }

    /**
     * Submitting with true fires the SearchView's submit listener, which puts up the result
     * fragment that shown() then returns.
     */
    private Fragment search(String query) throws InterruptedException {
        SearchView searchView = (SearchView) MainActivity.toolbar.getMenu().findItem(R.id.ic_searchView).getActionView();
        searchView.setQuery(query, true);
        return loaded(shown());
    }

    private RelatedStatusFragment related(String postId, String catId) throws InterruptedException {
        return loaded(openRelated(postId, catId));
    }

    /**
     * This returns at once without waiting, so a caller can act while the first request is still
     * pending; related adds the wait.
     */
    private RelatedStatusFragment openRelated(String postId, String catId) {
        RelatedStatusFragment fragment = new RelatedStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "search");
        bundle.putString("post_id", postId);
        bundle.putString("cat_id", catId);
        bundle.putString("typeLayout", "Landscape");
        fragment.setArguments(bundle);
        // The fragment replaces whatever frameLayout_main holds in the activity that start()
        // returns.
        start().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_main, fragment).commit();
        return (RelatedStatusFragment) shown();
    }

    @Test
    public void searchOpensStatusThenRelatedStatusesWhichFollowTheDetailsCounts() throws Exception {
        start();
        open(R.id.nav_downloads);
        Fragment results = search("rain");
        assertTrue(results instanceof SearchFragment);
        assertEquals("rain", results.getTag());
        assertEquals(1, list(results).getAdapter().getItemCount());
        // The list shows 95 views; the detail below must show one more.
        assertEquals("Rain on the lake | 95 views, 8 likes", row(results, 0));

        tap(results, 0);
        Fragment detail = shown();
        assertTrue(detail instanceof StatusDetailFragment);
        waitFor(() -> detail.getView().findViewById(R.id.linearLayout_status_detail).getVisibility() == View.VISIBLE);
        assertEquals("Rain on the lake", ((TextView) detail.getView().findViewById(R.id.textView_title_status_detail)).getText().toString());
        // Opening the detail counts one view, so 95 in the search row becomes 96 here.
        assertEquals("96 views, 8 likes", ((TextView) detail.getView().findViewById(R.id.textView_count_status_detail)).getText().toString());

        detail.getView().findViewById(R.id.button_related_status_detail).performClick();
        Fragment related = loaded(shown());
        assertTrue(related instanceof RelatedStatusFragment);
        // The related list holds statuses of the same category but not the one that is open, and
        // Sunrise comes first.
        assertEquals("Sunrise over the hills | 140 views, 12 likes", row(related, 0));

        tap(related, 0);
        Fragment sunrise = shown();
        waitFor(() -> sunrise.getView().findViewById(R.id.linearLayout_status_detail).getVisibility() == View.VISIBLE);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(related, shown());
        // The same fragment instance is back, and its row has gained the view that opening
        // Sunrise's detail counted: 140 becomes 141.
        assertEquals("Sunrise over the hills | 141 views, 12 likes", row(related, 0));
    }

    @Test
    public void relatedStatusesLoadPageAfterPageUntilAnEmptyOne() throws Exception {
        RelatedStatusFragment related = related("2", "1");
        // There are four related statuses of category 1 besides post 2, and the server pages them
        // three at a time. Page 1 has 3 rows, page 2 has 1 and page 3 is empty, so 4 rows take 3
        // requests.
        waitFor(() -> api.requests() == 3 && list(related).getAdapter().getItemCount() == 4);
        assertEquals("Snow in the valley | 41 views, 3 likes", row(related, 3));
        // After the empty page, waiting in real time and running the main looper two seconds ahead
        // must bring no fourth request.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, api.requests());
    }

    @Test
    public void relatedStatusesEmptyFirstPageLateFailureAndOffline() throws Exception {
        // Post 7 in category 2 has no related statuses, so the no-data text shows.
        assertTrue(noData(related("7", "2")));
        ServerSocket server = silentServer();
        // The view is kept because its activity ends next. Closing the server then ends the
        // pending request late, and the progress bar must still reach GONE.
        View left = openRelated("2", "1").getView();
        endActivities();
        server.close();
        waitFor(() -> left.findViewById(R.id.progressbar_portrait_fragment).getVisibility() == View.GONE);
        goOffline();
        RelatedStatusFragment offline = related("2", "1");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // When offline, a toast is shown and the list never gets an adapter.
        assertEquals(null, list(offline).getAdapter());
    }

    @Test
    public void statusEventsUpdateOnlyRowsOfTheSameIdAndType() throws Exception {
        RelatedStatusFragment related = related("2", "1");
        // Row 0 is status 1 of type video. The image event with the same id leaves it alone, and
        // the "like" event changes only its likes to 13, ignoring the 999 it carries.
        EventBusProvider.getInstance().post(new StatusEvent("1", "image", "all", "1", "1", "false"));
        EventBusProvider.getInstance().post(new StatusEvent("1", "video", "like", "999", "13", "true"));
        idle();
        assertEquals("Sunrise over the hills | 140 views, 13 likes", row(related, 0));
        // An "all" event for status 3 of type image updates both the views and the likes of row 1.
        EventBusProvider.getInstance().post(new StatusEvent("3", "image", "all", "61", "6", "true"));
        idle();
        assertEquals("Forest path | 61 views, 6 likes", row(related, 1));
    }

    @Test
    public void searchWithoutMatchOrConnection() throws Exception {
        start();
        open(R.id.nav_downloads);
        // No title contains "volcano", so the search ends with the no-data text.
        assertTrue(noData(search("volcano")));
        goOffline();
        open(R.id.nav_downloads);
        SearchView searchView = (SearchView) MainActivity.toolbar.getMenu().findItem(R.id.ic_searchView).getActionView();
        searchView.setQuery("rain", true);
        // The toast is checked right after submitting, with no wait, so the offline check happens
        // before any request.
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesButtonListsTheUsersFavouritesOrAsksGuestsToSignIn() throws Exception {
        start();
        // A guest gets the favourites fragment with only the not-logged-in text and no request to
        // wait for.
        open(R.id.nav_downloads).getView().findViewById(R.id.fab_sub_category).performClick();
        Fragment guest = shown();
        assertTrue(guest instanceof FavoritesFragment);
        assertEquals("You have not logged in", ((TextView) guest.getView().findViewById(R.id.textView_portrait_fragment)).getText().toString());

        signIn("1");
        open(R.id.nav_downloads).getView().findViewById(R.id.fab_sub_category).performClick();
        // Once user 1 is signed in, the same button lists that user's two favourites under the tag
        // "Favourites".
        Fragment favourites = loaded(shown());
        assertEquals("Favourites", favourites.getTag());
        assertEquals(2, list(favourites).getAdapter().getItemCount());
        assertEquals("Keep going | 410 views, 30 likes", row(favourites, 1));
    }
}
