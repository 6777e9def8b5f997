/*
 * Builds one API request, sends it through ApiCall and shows the reply as a StatusAdapter list.
 * onCreateView sets the shared fields (user id, "typeLayout" as filter_value, language ids), then
 * addRequestFields adds the list's own method; FavoritesFragment overrides only that step. Nothing
 * is sent when offline or when addRequestFields returns false. The reply's data array becomes
 * StatusItems, an empty one shows noDataText, and a tap adds a StatusDetailFragment above this
 * list.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.ui.adapter.StatusAdapter;
import app.status.ui.model.StatusItem;

import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.DataEncoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The statuses matching the "search_menu" argument, of the "typeLayout" layout, from the API, in
 * one list; a tap opens the status on top of it. The toolbar shows the fragment's tag.
 */
public class SearchFragment extends Fragment {

    /**
     * Protected, like noDataText, so that a subclass can check the login and show its own empty
     * message inside addRequestFields.
     */
    protected ConnectionNotifier session;
    protected MaterialTextView noDataText;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.portrait_fragment, container, false);
        // MainActivity.toolbar is static and set in MainActivity.onCreate. When MainActivity opens
        // this screen, the tag is the drawer item's title.
        MainActivity.toolbar.setTitle(getTag());
        // Created before the request because both the request fields and the later ApiCall read
        // from it.
        session = new ConnectionNotifier(getActivity());
        noDataText = rootView.findViewById(R.id.textView_portrait_fragment);
        recyclerView = rootView.findViewById(R.id.recyclerView_portrait_fragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The Gson tree of a DataEncoder for this activity supplies the request's base fields, and
        // the properties below are added onto that object.
        JsonObject request = (JsonObject) new Gson().toJsonTree(new DataEncoder(getActivity()));
        // A guest sends "0" as the user id.
        request.addProperty("user_id", session.isLoggedIn() ? session.getUserId() : "0");
        request.addProperty("filter_value", getArguments().getString("typeLayout"));
        request.addProperty("lang_ids", session.getLanguageIds());
        if (!session.isConnected()) {
            session.showMessage(getResources().getString(R.string.internet_connection));
        } else if (addRequestFields(request)) {
            // post makes this progress bar visible, and whichever reply callback runs hides it.
            new ApiCall(this, session, rootView.findViewById(R.id.progressbar_portrait_fragment)) {
                @Override
                void onData(JSONObject reply) throws JSONException {
                    showStatuses(reply.getJSONArray(ApiConfig.DATA_KEY));
                }
            }.post(request);
        }
        return rootView;
    }

    /** Adds this list's method and fields to the request; false when there is nothing to ask. */
    protected boolean addRequestFields(JsonObject request) {
        request.addProperty("method_name", "search_status");
        request.addProperty("search_text", getArguments().getString("search_menu"));
        return true;
    }

    /**
     * getString throws JSONException if any listed key is missing from a status, and ApiCall then
     * shows its failed message with no list. The category id, user name and user image are passed
     * as empty strings.
     */
    private void showStatuses(JSONArray dataArray) throws JSONException {
        List<StatusItem> statuses = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject status = dataArray.getJSONObject(i);
            statuses.add(new StatusItem("", status.getString("id"), status.getString("status_type"),
                    status.getString("status_title"), status.getString("status_layout"),
                    status.getString("status_thumbnail_b"), status.getString("status_thumbnail_s"),
                    status.getString("total_viewer"), status.getString("total_likes"), status.getString("already_like"),
                    status.getString("category_name"), status.getString("quote_bg"), status.getString("quote_font"),
                    status.getString("is_favourite"), "", ""));
        }
        // An empty array leaves the RecyclerView without an adapter and shows only the no-data
        // text.
        if (statuses.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            return;
        }
        // The fragment's tag becomes the adapter's type, which comes back to openStatus as its
        // type argument and ends up in the detail's "type" argument.
        StatusAdapter adapter = new StatusAdapter(getActivity(), statuses, this::openStatus, getTag());
        // The whole result arrives in one reply, so the adapter's trailing loading row is removed
        // before it is attached.
        adapter.markAllLoaded();
        recyclerView.setAdapter(adapter);
    }

    /** Adds the status on top of this list, so that back returns here. */
    private void openStatus(int position, String fragmentTag, String type, String statusType, String id, String layout) {
        // fragmentTag is the tapped status's title (StatusAdapter passes it) and is used as both
        // the new fragment's tag and its back-stack name. Using add instead of replace keeps this
        // list's view alive underneath, so back returns without onCreateView running again and
        // re-sending the search.
        StatusDetailFragment fragment = new StatusDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("status_type", statusType);
        // The position is the one StatusAdapter read at tap time.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout_main, fragment, fragmentTag).addToBackStack(fragmentTag).commit();
    }
}
