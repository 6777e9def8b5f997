/*
 * Lists statuses related to one post and category, loaded page by page from the server into a
 * RecyclerView, and opens a detail screen when an item is picked. onCreateView reads the
 * arguments, registers with the event bus and makes the first request; EndlessScrollListener later
 * asks for more pages through loadRelatedStatuses, which picks the user id and calls
 * fetchRelatedStatuses. Each response appends to the shared statuses list and advances the page
 * counter; the adapter is created on the first non-empty page and only notified afterwards.
 * Event-bus handlers patch like, view and favourite data in place, and the search menu swaps this
 * screen for a search screen.
 */
package app.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.ui.adapter.StatusAdapter;
import app.status.ui.listener.StatusOpener;
import app.status.ui.model.StatusItem;

import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.DataEncoder;
import com.gummyvideo.gummyvideo.util.EndlessScrollListener;
import com.gummyvideo.gummyvideo.util.EventBusProvider;
import com.gummyvideo.gummyvideo.util.NotifyEvent;
import com.gummyvideo.gummyvideo.util.StatusEvent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedStatusFragment extends Fragment {

    private ConnectionNotifier session;
    private ProgressBar progressBar;
    private MaterialTextView noDataText;
    private RecyclerView recyclerView;
    /**
     * Shared by the adapter and both event handlers; pages are appended to it in response order.
     */
    private List<StatusItem> statuses;
    /**
     * Null until the first non-empty page; while null, each request clears the list and shows the
     * progress bar.
     */
    private StatusAdapter adapter;
    private LayoutAnimationController layoutAnimation;
    private StatusOpener statusOpener;
    /**
     * Set only when an empty page arrives after the adapter exists; it stops further
     * scroll-triggered loads.
     */
    private Boolean allLoaded = false;
    /**
     * Passed unchanged to the adapter.
     */
    private String type;
    private String postId;
    private String catId;
    /**
     * Sent to the server as filter_value.
     */
    private String typeLayout;
    /**
     * The page index is 1-based and is sent with every request. It is raised once a page's
     * statuses arrive, so a page that was not loaded is asked for again.
     */
    private int page = 1;

    /**
     * Pops once for each entry counted on the activity's back stack; called before search replaces
     * the content.
     */
    private void clearBackStack() {

        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void loadRelatedStatuses() {

        if (getActivity() != null) {

            if (session.isConnected()) {

                if (session.isLoggedIn()) {

                    fetchRelatedStatuses(session.getUserId(), postId, catId,typeLayout);

                } else {

                    // A user id of "0" is sent when nobody is logged in, so the request still
                    // runs.
                    fetchRelatedStatuses("0", postId, catId,typeLayout);
                }
            } else {

                session.showMessage(getResources().getString(R.string.internet_connection));
            }
        }
    }

    /**
     * Adds the detail screen on top with add rather than replace and pushes it onto the back stack
     * under fragmentTag, so Back pops it and shows this list again.
     */
    private void openStatusFragment(int position, String fragmentTag, String type, String statusType, String id, String layout) {

        Fragment fragment = new StatusDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("status_type", statusType);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);


        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout_main, fragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    private void fetchRelatedStatuses(String userId, String postId, String catId, String filterValue) {

        if (getActivity() != null) {

            // Only the first load clears the list and shows the spinner; later pages load without
            // it.
            if (adapter == null) {

                statuses.clear();
                progressBar.setVisibility(View.VISIBLE);
            }

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            DataEncoder encoder = new DataEncoder(getActivity());
            JsonObject object = (JsonObject) new Gson().toJsonTree(encoder);
            object.addProperty("method_name", "related_status");
            object.addProperty("post_id", postId);
            object.addProperty("cat_id", catId);
            object.addProperty("user_id", userId);
            // The first request sends page 1; after one successful response the next sends 2.
            object.addProperty("page", page);
            object.addProperty("filter_value", filterValue);
            object.addProperty("lang_ids",session.getLanguageIds());
            params.put("data", DataEncoder.encode(object.toString()));
            client.post(ApiConfig.URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (getActivity() != null) {

                        String result = new String(responseBody);

                        try {

                            JSONObject json = new JSONObject(result);

                            // An error response leaves page unchanged, so the same page is asked
                            // for on the next scroll.
                            if (json.has(ApiConfig.ERROR_KEY)) {

                                String status = json.getString("status");
                                String message = json.getString("message");

                                if (status.equals("-2")) {

                                    session.showError(message);
                                } else {

                                    session.showMessage(message);
                                }

                            } else {

                                JSONArray dataArray = json.getJSONArray(ApiConfig.DATA_KEY);

                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataObj = dataArray.getJSONObject(i);

                                    String id = dataObj.getString("id");
                                    String statusType = dataObj.getString("status_type");
                                    String title = dataObj.getString("status_title");
                                    String layout = dataObj.getString("status_layout");
                                    String thumbnailB = dataObj.getString("status_thumbnail_b");
                                    String thumbnailS = dataObj.getString("status_thumbnail_s");
                                    String likeCount = dataObj.getString("total_likes");
                                    String viewCount = dataObj.getString("total_viewer");
                                    String categoryName = dataObj.getString("category_name");
                                    String alreadyLike = dataObj.getString("already_like");
                                    String quoteBg = dataObj.getString("quote_bg");
                                    String quoteFont = dataObj.getString("quote_font");
                                    String isFavourite = dataObj.getString("is_favourite");

                                    // The first field and the last two are filled with empty
                                    // strings for related items.
                                    statuses.add(new StatusItem("", id, statusType, title, layout, thumbnailB, thumbnailS,
                                            viewCount, likeCount, alreadyLike, categoryName, quoteBg, quoteFont, isFavourite, "", ""));
                                }
                                // The counter rises even for an empty page; if page 3 returns no
                                // items, page becomes 4 and allLoaded is set.
                                page++;

                                // An empty page before any adapter exists does not set allLoaded;
                                // the no-data text below covers that case.
                                if (dataArray.length() == 0) {

                                    if (adapter != null) {

                                        allLoaded = true;
                                        adapter.markAllLoaded();
                                    }
                                }

                                if (adapter == null) {

                                    // With no statuses at all the adapter stays null, so the next
                                    // request clears the list and shows the spinner again.
                                    if (statuses.size() == 0) {

                                        noDataText.setVisibility(View.VISIBLE);
                                    } else {

                                        noDataText.setVisibility(View.GONE);

                                        adapter = new StatusAdapter(getActivity(), statuses, statusOpener, type);
                                        recyclerView.setAdapter(adapter);
                                        // The fall-down animation is attached once, when the
                                        // adapter is first set.
                                        recyclerView.setLayoutAnimation(layoutAnimation);
                                    }
                                } else {

                                    // Later pages only append, so a full refresh of the existing
                                    // adapter shows them.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            session.showMessage(getResources().getString(R.string.failed_try_again));
                        }
                    }
                    // Runs even after detach, since the view fields are still held.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // A transport failure leaves page unchanged, so scrolling retries the same
                    // page.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        session.showMessage(getResources().getString(R.string.failed_try_again));
                    }
                }
            });
        }
    }

    /**
     * Updates counts for every list item whose id and status type both equal the event's, then
     * redraws that row.
     */
    @Subscribe
    public void onStatusEvent(StatusEvent statusEvent) {

        if (adapter != null) {

            for (int i = 0; i < statuses.size(); i++) {

                if (statuses.get(i).getId().equals(statusEvent.getStatusId()) && statuses.get(i).getStatusType().equals(statusEvent.getStatusType())) {

                    switch (statusEvent.getAction()) {

                        // "all" has no break, so it sets views and then falls into "like", which
                        // also sets likes and favourite. An unknown action changes nothing but the
                        // row is still redrawn.
                        case "all":

                            statuses.get(i).setViews(statusEvent.getViews());

                        case "like":

                            statuses.get(i).setLikes(statusEvent.getLikes());
                            statuses.get(i).setFavourite(statusEvent.getFavourite());

                            break;

                        case "view":

                            statuses.get(i).setViews(statusEvent.getViews());

                            break;
                    }

                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe
    public void onNotifyEvent(NotifyEvent notifyEvent) {

        // Unlike onStatusEvent this has no adapter null check. It is safe only because the list is
        // empty until the first non-empty page creates the adapter.
        for (int i = 0; i < statuses.size(); i++) {

            // Only the like state changes here; counts come through onStatusEvent.
            if (statuses.get(i).getId().equals(notifyEvent.getStatusId()) && statuses.get(i).getStatusType().equals(notifyEvent.getType())) {

                statuses.get(i).setLikeState(notifyEvent.getLikeState());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each view lifetime subscribes exactly
        // once.
        EventBusProvider.getInstance().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Existing items are cleared so only the search menu shows for this screen.
        menu.clear();
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.ic_searchView);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Typing is consumed without filtering this list; only a submitted query acts.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                if (session.isConnected()) {

                    // The back stack is emptied before replace, so Back does not return to stacked
                    // detail screens.
                    clearBackStack();

                    Fragment fragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_menu", s);
                    // The search screen always gets "Landscape", whatever this screen's typeLayout
                    // is.
                    bundle.putString("typeLayout", "Landscape");
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The query doubles as the fragment tag, and this transaction is not added to
                    // the back stack.
                    transaction.replace(R.id.frameLayout_main, fragment, s);
                    transaction.commit();
                } else {

                    session.showMessage(getResources().getString(R.string.internet_connection));
                }
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View rootView = localInflater.inflate(R.layout.portrait_fragment, container, false);

        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBusProvider.getInstance().register(this);

        MainActivity.toolbar.setTitle(getResources().getString(R.string.related_status));

        statuses = new ArrayList<>();

        // The same opener goes to the session helper and later to the adapter, so item taps from
        // either lead to openStatusFragment.
        statusOpener = (position, fragmentTag, type, statusType, id, layout) -> openStatusFragment(position, fragmentTag, type, statusType, id, layout);
        session = new ConnectionNotifier(getActivity(), statusOpener);

        // The fragment must be created with arguments; every value read here may be null if its
        // key is absent.
        type = getArguments().getString("type");
        postId = getArguments().getString("post_id");
        catId = getArguments().getString("cat_id");
        typeLayout = getArguments().getString("typeLayout");

        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        progressBar = rootView.findViewById(R.id.progressbar_portrait_fragment);
        noDataText = rootView.findViewById(R.id.textView_portrait_fragment);
        recyclerView = rootView.findViewById(R.id.recyclerView_portrait_fragment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage, int total_pages) {

                // The next page is requested after a one-second delay. Fast scrolling can queue
                // several delayed runs before allLoaded becomes true.
                if (!allLoaded) {
                    // Each pending run calls loadRelatedStatuses, which reads the current page
                    // value when it fires.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRelatedStatuses();
                        }
                    }, 1000);
                } else {

                    // Once everything is loaded, each further scroll callback marks the adapter
                    // again instead of requesting.
                    adapter.markAllLoaded();
                }
            }
        });

        // The first page is requested as soon as the view is built, before any scrolling.
        loadRelatedStatuses();
        setHasOptionsMenu(true);

        return rootView;
    }
}
