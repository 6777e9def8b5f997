/*
 * Fetches one status by id and status_type with method "single_status" through ApiCall and shows
 * it. The request goes only when connected; otherwise only a message appears. When the data object
 * arrives, showStatus fills the title, counts and large thumbnail, reveals the content layout and
 * posts a StatusEvent with the fresh counts on the shared event bus. It then arms the related
 * button with the status's id, category and layout.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.DataEncoder;
import com.gummyvideo.gummyvideo.util.EventBusProvider;
import com.gummyvideo.gummyvideo.util.StatusEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One status (arguments "id", "type", "status_type", "position") from the API: its title, picture,
 * views and likes. Once loaded, the lists behind it are told the counts, and its related statuses
 * can be opened.
 */
public class StatusDetailFragment extends Fragment {

    private ConnectionNotifier session;
    /**
     * Kept in a field because showStatus runs later, in the reply callback, and looks up its views
     * from it.
     */
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.status_detail_fragment, container, false);
        MainActivity.toolbar.setTitle(getResources().getString(R.string.status_detail));
        session = new ConnectionNotifier(getActivity());
        // Offline, showStatus never runs, so the content layout is never made visible and the
        // related button has no listener.
        if (session.isConnected()) {
            loadStatus();
        } else {
            session.showMessage(getResources().getString(R.string.internet_connection));
        }
        return rootView;
    }

    private void loadStatus() {
        // The same base as SearchFragment: DataEncoder's fields, then the method, the ids from the
        // arguments and the user id, with "0" sent for a guest.
        JsonObject request = (JsonObject) new Gson().toJsonTree(new DataEncoder(getActivity()));
        request.addProperty("method_name", "single_status");
        request.addProperty("status_id", getArguments().getString("id"));
        request.addProperty("status_type", getArguments().getString("status_type"));
        request.addProperty("user_id", session.isLoggedIn() ? session.getUserId() : "0");
        new ApiCall(this, session, rootView.findViewById(R.id.progressbar_status_detail)) {
            @Override
            void onData(JSONObject reply) throws JSONException {
                // Here the data key holds a single object, not an array as in the lists.
                showStatus(reply.getJSONObject(ApiConfig.DATA_KEY));
            }
        }.post(request);
    }

    private void showStatus(JSONObject status) throws JSONException {
        String id = status.getString("id");
        String statusType = status.getString("status_type");
        // The counts stay strings as the API sends them, used both in R.string.counts and in the
        // event.
        String views = status.getString("total_viewer");
        String likes = status.getString("total_likes");
        ((TextView) rootView.findViewById(R.id.textView_title_status_detail)).setText(status.getString("status_title"));
        ((TextView) rootView.findViewById(R.id.textView_count_status_detail)).setText(getString(R.string.counts, views, likes));
        Glide.with(this).load(status.getString("status_thumbnail_b")).placeholder(R.drawable.placeholder_portable)
                .into((ImageView) rootView.findViewById(R.id.imageView_status_detail));
        rootView.findViewById(R.id.linearLayout_status_detail).setVisibility(View.VISIBLE);
        // Posted only after the view is filled. The event carries the id, status type, the action
        // "view", the new views and likes, and the favourite flag for subscribers on the bus.
        EventBusProvider.getInstance().post(new StatusEvent(id, statusType, "view", views, likes, status.getString("is_favourite")));

        // These are read after the view is shown and the event posted. If either key is missing,
        // the JSONException leaves the button without a listener and ApiCall shows its failed
        // message.
        String catId = status.getString("cat_id");
        String layout = status.getString("status_layout");
        // The lambda captures the values from this reply, so the button opens the related list of
        // exactly the status shown.
        rootView.findViewById(R.id.button_related_status_detail).setOnClickListener(v -> openRelated(id, catId, layout));
    }

    /** Adds the related statuses on top, so that back returns to this status. */
    private void openRelated(String id, String catId, String layout) {
        RelatedStatusFragment fragment = new RelatedStatusFragment();
        Bundle bundle = new Bundle();
        // Only "type" passes through from this fragment's arguments; the id, category and layout
        // come from the loaded reply, with the layout under the key SearchFragment reads as
        // filter_value.
        bundle.putString("type", getArguments().getString("type"));
        bundle.putString("post_id", id);
        bundle.putString("cat_id", catId);
        bundle.putString("typeLayout", layout);
        fragment.setArguments(bundle);
        // The related_status string serves as both tag and back-stack name, and add keeps this
        // status's view beneath, so back returns to it.
        String tag = getResources().getString(R.string.related_status);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout_main, fragment, tag).addToBackStack(tag).commit();
    }
}
