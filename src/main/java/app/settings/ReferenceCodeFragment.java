/*
 * Shows the signed-in user's reference code, fetched from the server, and lets the user copy it to
 * the clipboard or share it as text. onCreateView hides every content view, then either starts the
 * request through loadReferenceCode or shows a not-logged-in or no-connection message. The
 * response handler fills referenceCode, which both the share menu item and the copy handler read
 * later; until a successful response arrives, sharing does nothing and the copy row has no click
 * listener. The session helper is created in onCreateView, and setHasOptionsMenu is called only at
 * its end, so the menu callbacks find it ready.
 */
package app.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.DataEncoder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferenceCodeFragment extends Fragment {

    /**
     * Created in onCreateView and used for connectivity and login checks, the user id and
     * user-facing messages.
     */
    private ConnectionNotifier session;

    private ProgressBar progressBar;
    private RelativeLayout contentLayout;
    private LinearLayout copyLayout;
    private TextView referenceCodeText;
    private MaterialTextView noDataText;
    /**
     * Null until a response with success "1" arrives; both the share action and the clipboard copy
     * read it.
     */
    private String referenceCode;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first drops any items already in the menu, so only the share item from
        // share_menu remains.
        menu.clear();
        inflater.inflate(R.menu.share_menu, menu);
        // The code is only loaded for a logged-in user, so the share item is hidden otherwise.
        menu.findItem(R.id.action_share).setVisible(session.isLoggedIn());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_share) {
            // Before the code loads, or after a failed load, tapping share does nothing.
            if (referenceCode != null && !referenceCode.equals("")){
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the localized label, then ":-" and the code, then a blank
                // line and the store page address built from the app's package name; for code
                // "AB12" it starts "<label>:-AB12".
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.your_reference_code)+":-"+referenceCode+"\n\nhttps://play.google.com/store/apps/details?id="+ getActivity().getApplication().getPackageName());
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_to)));
            }
        }
        // The super result is returned even after the share chooser opens, so this method does not
        // itself report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View rootView = localInflater.inflate(R.layout.reference_code_fragment, container, false);

        // The toolbar is a static field on MainActivity, so its title is reset each time this view
        // is built.
        MainActivity.toolbar.setTitle(getResources().getString(R.string.reference_code));

        session = new ConnectionNotifier(getActivity());

        progressBar = rootView.findViewById(R.id.progressbar_reference_code);
        contentLayout = rootView.findViewById(R.id.rel_reference_code_fragment);
        copyLayout = rootView.findViewById(R.id.linearLayout_copy_reference_code);
        referenceCodeText = rootView.findViewById(R.id.textView_reference_code);
        noDataText = rootView.findViewById(R.id.textView_noDataFound_reference_code);

        // All three start hidden; each branch below reveals at most one of them.
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        if (session.isConnected()) {

            if (session.isLoggedIn()) {

                loadReferenceCode(session.getUserId());
            } else {

                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText(getResources().getString(R.string.you_have_not_login));
            }
        } else {

            // Without a connection nothing is requested and every content view stays hidden.
            session.showMessage(getResources().getString(R.string.internet_connection));
        }

        setHasOptionsMenu(true);

        return rootView;
    }


    /**
     * Posts a user_profile request for userId and, on success, fills the code text and shows the
     * content layout; failures show a message and the no-data text.
     */
    public void loadReferenceCode(String userId) {

        // A detached fragment has no context for the encoder or the views, so the request is
        // skipped.
        if (getActivity() != null) {

            progressBar.setVisibility(View.VISIBLE);

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            DataEncoder encoder = new DataEncoder(getActivity());
            // The Gson tree of the encoder object is the base payload; method_name and user_id are
            // added, then the whole JSON string is encoded and sent as the single "data"
            // parameter.
            JsonObject object = (JsonObject) new Gson().toJsonTree(encoder);
            object.addProperty("method_name", "user_profile");
            object.addProperty("user_id", userId);
            params.put("data", DataEncoder.encode(object.toString()));
            client.post(ApiConfig.URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (getActivity() != null) {

                        String result = new String(responseBody);

                        try {

                            JSONObject json = new JSONObject(result);

                            // An error-key response carries status and message; status "-2" goes
                            // through showError, any other through showMessage, and either way the
                            // no-data text is shown.
                            if (json.has(ApiConfig.ERROR_KEY)) {


                                String status = json.getString("status");
                                String message = json.getString("message");

                                if (status.equals("-2")) {

                                    session.showError(message);
                                } else {

                                    session.showMessage(message);
                                }

                                noDataText.setVisibility(View.VISIBLE);
                            } else {

                                JSONObject userJson = json.getJSONObject(ApiConfig.DATA_KEY);

                                String success = userJson.getString("success");

                                // A success value other than "1" leaves both the content and the
                                // no-data text hidden.
                                if (success.equals("1")) {

                                    referenceCode = userJson.getString("user_code");
                                    referenceCodeText.setText(referenceCode);

                                    contentLayout.setVisibility(View.VISIBLE);
                                    // The copy listener is attached only here, after a code exists
                                    // to copy.
                                    copyLayout.setOnClickListener(view -> copyReferenceCode(view));
                                }
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            // A parse failure, such as a missing key, ends with a retry message
                            // and no content shown.
                            session.showMessage(getResources().getString(R.string.failed_try_again));
                        }
                    }
                    // This runs even when the fragment has been detached, since the view fields
                    // are still held.
                    progressBar.setVisibility(View.GONE);
                }

                // Puts the current referenceCode on the clipboard as plain text and confirms with
                // a short toast.
                private void copyReferenceCode(View view) {

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", referenceCode);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(),getResources().getString(R.string.copy_text), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // As in onSuccess, the message is skipped once the fragment is detached.
                    progressBar.setVisibility(View.GONE);

                    // The no-data text is shown for any transport failure, whatever the status
                    // code.
                    noDataText.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        session.showMessage(getResources().getString(R.string.failed_try_again));
                    }
                }
            });
        }
    }
}
