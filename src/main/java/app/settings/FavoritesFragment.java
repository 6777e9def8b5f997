package app.settings;

import android.view.View;

import com.google.gson.JsonObject;
import com.gummyvideo.gummyvideo.R;

/** The signed-in user's favourite statuses of the "typeLayout" layout, listed as SearchFragment lists. */
public class FavoritesFragment extends SearchFragment {

    @Override
    protected boolean addRequestFields(JsonObject request) {
        // When signed out, no request is sent and the progress view never shows.
        if (!session.isLoggedIn()) {
            noDataText.setText(getResources().getString(R.string.you_have_not_login));
            noDataText.setVisibility(View.VISIBLE);
            return false;
        }
        // The common fields SearchFragment set, user_id among them, are kept.
        request.addProperty("method_name", "user_favourite_status");
        return true;
    }
}
