/*
 * Sends one request to ApiConfig.URL and routes its reply. post shows the progress view, encodes
 * the request's JSON text with DataEncoder into the single form field "data" and posts it with
 * this object as the handler. Either callback hides the progress view. Subclasses supply onData,
 * which gets the parsed reply object.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.DataEncoder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of a new screen to the API, its reply handled as the given screens handle theirs: the
 * progress view shows until the reply, an error reply goes to showError ("-2") or showMessage, and
 * only a data reply reaches onData, while the fragment is still attached.
 */
abstract class ApiCall extends AsyncHttpResponseHandler {
    private final Fragment fragment;
    private final ConnectionNotifier session;
    private final View progress;

    ApiCall(Fragment fragment, ConnectionNotifier session, View progress) {
        this.fragment = fragment;
        this.session = session;
        this.progress = progress;
    }

    void post(JsonObject request) {
        progress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("data", DataEncoder.encode(request.toString()));
        // This instance is the response handler, so each ApiCall serves one request; a new client
        // is built per call.
        new AsyncHttpClient().post(ApiConfig.URL, params, this);
    }

    abstract void onData(JSONObject reply) throws JSONException;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        progress.setVisibility(View.GONE);
        // A reply can arrive after the fragment has left its activity, and getString or touching
        // its views would then fail, so nothing is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        // A body that is not a JSON object, an error reply lacking "status" or "message", or a
        // JSONException thrown by onData all end in the generic failed_try_again message.
        try {
            JSONObject json = new JSONObject(new String(responseBody));
            if (!json.has(ApiConfig.ERROR_KEY)) {
                onData(json);
            } else if (json.getString("status").equals("-2")) {
                session.showError(json.getString("message"));
            } else {
                session.showMessage(json.getString("message"));
            }
        } catch (JSONException e) {
            session.showMessage(fragment.getString(R.string.failed_try_again));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The progress view is hidden even when the fragment is detached; only the message depends
        // on the activity being there.
        progress.setVisibility(View.GONE);
        if (fragment.getActivity() != null) {
            session.showMessage(fragment.getString(R.string.failed_try_again));
        }
    }
}
