/*
 * Builds the settings screen. onCreateView inflates the layout and reads preferences through the
 * ConnectionNotifier session to show the current theme, the notification switch and the rows that
 * need a login. It also measures the external cache and wires each row to a click handler. Most
 * handlers start another activity or an outside intent. The theme dialog keeps the pick in
 * themeChoice, and applyTheme saves it and restarts the app from SplashScreen. The verification
 * row posts a profile_status request and opens one of two activities, depending on the returned
 * status. session and progressDialog are created in onCreateView, so every handler depends on it
 * having run first.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.bumptech.glide.Glide;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.AVStatus;
import com.gummyvideo.gummyvideo.activity.AboutUs;
import com.gummyvideo.gummyvideo.activity.AccountVerification;
import com.gummyvideo.gummyvideo.activity.ContactUs;
import com.gummyvideo.gummyvideo.activity.DeleteAccount;
import com.gummyvideo.gummyvideo.activity.EarnPoint;
import com.gummyvideo.gummyvideo.activity.Faq;
import com.gummyvideo.gummyvideo.activity.Language;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.activity.PrivacyPolice;
import com.gummyvideo.gummyvideo.activity.SplashScreen;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.DataEncoder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends Fragment {

    /**
     * Gives access to preferences, the preference editor, and the connectivity and login checks;
     * every handler below reads it.
     */
    private ConnectionNotifier session;
    /**
     * A new dialog is created with each view and reused by every verification request.
     */
    private ProgressDialog progressDialog;
    /**
     * Pending theme value ("light", "dark" or "system"). showThemeDialog resets it to the saved
     * value, onThemeChecked changes it, and applyTheme stores it.
     */
    private String themeChoice;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu before the default handling runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.setting_fragment, container, false);
        // Sets the title through the static toolbar on MainActivity, so the host activity must
        // have that toolbar set.
        MainActivity.toolbar.setTitle(getResources().getString(R.string.setting));
        session = new ConnectionNotifier(getActivity());
        progressDialog = new ProgressDialog(getActivity());

        SwitchMaterial switch_setting = rootView.findViewById(R.id.switch_setting);
        TextView textView_shareApp_setting = rootView.findViewById(R.id.textView_shareApp_setting);
        TextView textView_rateApp_setting = rootView.findViewById(R.id.textView_rateApp_setting);
        TextView textView_moreApp_setting = rootView.findViewById(R.id.textView_moreApp_setting);
        TextView textView_privacy_policy_setting = rootView.findViewById(R.id.textView_privacy_policy_setting);
        TextView textView_aboutUs_setting = rootView.findViewById(R.id.textView_aboutUs_setting);
        TextView textView_language_setting = rootView.findViewById(R.id.textView_language_setting);
        TextView textView_contactUs_setting = rootView.findViewById(R.id.textView_contactUs_setting);
        TextView textView_faq_setting = rootView.findViewById(R.id.textView_faq_setting);
        TextView textView_point_setting = rootView.findViewById(R.id.textView_point_setting);
        TextView textView_verification_setting = rootView.findViewById(R.id.textView_verification_setting);
        TextView textView_deleteAccount_setting = rootView.findViewById(R.id.textView_deleteAccount_setting);
        TextView textView_themType_setting = rootView.findViewById(R.id.textView_themType_setting);
        RelativeLayout rel_them_setting = rootView.findViewById(R.id.rel_them_setting);
        View view_deleteAccount_setting = rootView.findViewById(R.id.view_deleteAccount_setting);
        View view_verification_setting = rootView.findViewById(R.id.view_verification_setting);
        MaterialTextView textView_size_setting = rootView.findViewById(R.id.textView_size_setting);
        ImageView imageView_clear_setting = rootView.findViewById(R.id.imageView_clear_setting);
        ImageView imageView_them_setting = rootView.findViewById(R.id.imageView_them_setting);

        // The icon follows the theme reported by isDarkTheme, while the label below follows the
        // stored choice.
        if (session.isDarkTheme()) {
            Glide.with(getActivity().getApplicationContext()).load(R.drawable.ic_them_dark).placeholder(R.drawable.placeholder_portable).into(imageView_them_setting);
        } else {
            Glide.with(getActivity().getApplicationContext()).load(R.drawable.ic_them_light).placeholder(R.drawable.placeholder_portable).into(imageView_them_setting);
        }
        // An unset key reads as "system"; any other stored value leaves the label text from the
        // layout unchanged.
        switch (session.preferences.getString(session.themeKey, "system")) {
            case "light" -> textView_themType_setting.setText(getResources().getString(R.string.light));
            case "dark" -> textView_themType_setting.setText(getResources().getString(R.string.dark));
            case "system" -> textView_themType_setting.setText(getResources().getString(R.string.system_default));
        }

        // The delete-account and verification rows and their divider views appear only for a
        // logged-in user; GONE also removes the space they take.
        int isVisible = (session.isLoggedIn() ? View.VISIBLE : View.GONE);
        textView_deleteAccount_setting.setVisibility(isVisible);
        view_deleteAccount_setting.setVisibility(isVisible);
        textView_verification_setting.setVisibility(isVisible);
        view_verification_setting.setVisibility(isVisible);

        // Adds the size in MB of each direct entry in the external cache directory; nested folders
        // are not walked.
        double folderSize = 0;
        try {
            // If getExternalCacheDir returns null, the call throws here and lands in the catch, so
            // folderSize stays 0.
            String path = getActivity().getExternalCacheDir().getAbsolutePath();
            File f = new File(path);
            if (f.isDirectory()) {
                for (String child : f.list()) {
                    folderSize = folderSize + fileSizeMb(new File(path + "/" + child));
                }
            }
        } catch (Exception e) {
            textView_size_setting.setText("Size 0.0 mb");
        }
        // "##.##" keeps at most two decimals, so 12.3456 MB shows as "12.35".
        textView_size_setting.setText(getResources().getString(R.string.size) + " " + new DecimalFormat("##.##").format(folderSize) + " " + getResources().getString(R.string.mb));

        // The size label is passed in so that clearing can reset its text.
        imageView_clear_setting.setOnClickListener(v -> clearCache(textView_size_setting, v));

        // The switch is on when the key was never stored. The listener is attached after
        // setChecked, so setting the initial state makes no subscription call.
        switch_setting.setChecked(session.preferences.getBoolean(session.switchKey, true));
        switch_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the push subscription and saves the same flag. commit writes
                // synchronously, so the value is stored before the listener returns.
                OneSignal.setSubscription(isChecked);
                session.editor.putBoolean(session.switchKey, isChecked);
                session.editor.commit();
            }
        });

        // Each row is bound to a private handler through a method reference; the handlers are
        // below.
        textView_shareApp_setting.setOnClickListener(this::onShareClick);

        textView_rateApp_setting.setOnClickListener(this::onRateClick);

        textView_moreApp_setting.setOnClickListener(this::onMoreAppsClick);

        textView_aboutUs_setting.setOnClickListener(this::onAboutClick);

        textView_privacy_policy_setting.setOnClickListener(this::onPrivacyClick);

        textView_language_setting.setOnClickListener(this::onLanguageClick);

        textView_contactUs_setting.setOnClickListener(this::onContactClick);

        textView_faq_setting.setOnClickListener(this::onFaqClick);

        textView_point_setting.setOnClickListener(this::onPointsClick);

        textView_verification_setting.setOnClickListener(this::onVerificationClick);

        textView_deleteAccount_setting.setOnClickListener(this::onDeleteAccountClick);

        rel_them_setting.setOnClickListener(this::showThemeDialog);
        // Tells the host that this fragment adds no options menu.
        setHasOptionsMenu(false);
        return rootView;
    }

    /**
     * Floating-point division turns bytes into MB, so 3,145,728 bytes gives 3.0 rather than a
     * truncated integer.
     */
    private static double fileSizeMb(File file) {
        return file.length() / (1024.0 * 1024.0);
    }

    /**
     * i is the newly checked id and is -1 when the selection is cleared. An id that fails the
     * lookup or the guard, or is not one of the three buttons, leaves themeChoice as it was.
     */
    private void onThemeChecked(RadioGroup radioGroup, int i) {
        MaterialRadioButton radioButton = radioGroup.findViewById(i);
        if (radioButton != null && i > -1) {
            switch (i) {
                case R.id.radioButton_light_them -> themeChoice = "light";
                case R.id.radioButton_dark_them -> themeChoice = "dark";
                case R.id.radioButton_system_them -> themeChoice = "system";
            }
        }
    }

    /**
     * The commit is synchronous, so the new value is stored before SplashScreen starts and reads
     * it. finishAffinity then closes the activities in this task, so the screens are built again
     * under the chosen theme.
     */
    private void applyTheme(Dialog dialog, View view) {
        session.editor.putString(session.themeKey, themeChoice);
        session.editor.commit();
        dialog.dismiss();
        startActivity(new Intent(getActivity(), SplashScreen.class));
        getActivity().finishAffinity();
    }

    /**
     * Deletes each direct entry of the cache directory without checking the result of delete. The
     * toast and the zero label follow whatever the outcome, and nothing is measured again.
     */
    private void clearCache(MaterialTextView textView_size_setting, View v) {
        File file = getActivity().getExternalCacheDir();

        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                new File(file, child).delete();
            }
            Toast.makeText(getActivity(), getResources().getString(R.string.locally_cached_data), Toast.LENGTH_SHORT).show();
            textView_size_setting.setText(getResources().getString(R.string.size) + " 0.0 " + getResources().getString(R.string.mb));
        }
    }

    private void onShareClick(View v) {
        shareApp();
    }

    /**
     * Connectivity is checked first, then login, and only then is the network request made.
     */
    private void onVerificationClick(View v) {
        if (session.isConnected()) {
            if (session.isLoggedIn()) {
                checkProfileStatus(session.getUserId());
            } else {
                session.showMessage(getResources().getString(R.string.you_have_not_login));
            }
        } else {
            session.showMessage(getResources().getString(R.string.internet_connection));
        }
    }

    /**
     * Only login is checked here; connectivity is not checked before opening DeleteAccount.
     */
    private void onDeleteAccountClick(View v) {
        if (session.isLoggedIn()) {
            startActivity(new Intent(getActivity(), DeleteAccount.class));
        } else {
            session.showMessage(getResources().getString(R.string.you_have_not_login));
        }
    }

    /**
     * Builds the dialog without a title bar. It is mirrored when session reports right-to-left,
     * stretched to full width, and given a transparent window background so the layout's own
     * background shows.
     */
    private void showThemeDialog(View v) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_them);
        if (session.isRtl()) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup_them = dialog.findViewById(R.id.radioGroup_them);
        TextView textView_ok_them = dialog.findViewById(R.id.textView_ok_them);
        TextView textView_cancel_them = dialog.findViewById(R.id.textView_cancel_them);

        String savedTheme = session.preferences.getString(session.themeKey, "system");
        // Start from the saved theme so confirming without a change keeps it
        themeChoice = savedTheme;
        // The mapping depends on the child order in dialogbox_them: index 0 is system, 1 is light
        // and 2 is dark. It runs before the listener is attached, so the initial check does not
        // call onThemeChecked.
        switch (savedTheme) {
            case "system" -> radioGroup_them.check(radioGroup_them.getChildAt(0).getId());
            case "light" -> radioGroup_them.check(radioGroup_them.getChildAt(1).getId());
            case "dark" -> radioGroup_them.check(radioGroup_them.getChildAt(2).getId());
        }

        radioGroup_them.setOnCheckedChangeListener((group, checkedId) -> onThemeChecked(group, checkedId));

        // OK stores themeChoice and restarts the app. Cancel only closes the dialog, so the stored
        // theme is unchanged, and the next opening resets themeChoice to the saved value.
        textView_ok_them.setOnClickListener(v1 -> applyTheme(dialog, v1));

        textView_cancel_them.setOnClickListener(v1 -> dialog.dismiss());

        dialog.show();
    }

    private void onRateClick(View v) {
        rateApp();
    }

    private void onMoreAppsClick(View v) {
        openMoreApps();
    }

    private void onAboutClick(View v) {
        startActivity(new Intent(getActivity(), AboutUs.class));
    }

    private void onPrivacyClick(View v) {
        startActivity(new Intent(getActivity(), PrivacyPolice.class));
    }

    private void onLanguageClick(View v) {
        // Passes the extra "type" with value "setting" to the Language activity.
        startActivity(new Intent(getActivity(), Language.class).putExtra("type", "setting"));
    }

    private void onContactClick(View v) {
        startActivity(new Intent(getActivity(), ContactUs.class));
    }

    private void onFaqClick(View v) {
        startActivity(new Intent(getActivity(), Faq.class));
    }

    private void onPointsClick(View v) {
        startActivity(new Intent(getActivity(), EarnPoint.class));
    }

    private void openMoreApps() {
        // Opens the URL held in the play_more_app string resource with any app that can view it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.play_more_app))));
    }

    private void rateApp() {
        // Tries the market scheme first. NO_HISTORY keeps the store page out of the back stack,
        // and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getApplication().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Used when no installed app handles the market scheme. It is a web link for the same
            // package id, with none of the flags above.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getApplication().getPackageName())));
        }
    }

    /**
     * Serializes a DataEncoder to a JSON tree, adds method_name and user_id, encodes the whole
     * string and posts it as the single "data" field to ApiConfig.URL.
     */
    private void checkProfileStatus(String user_id) {
        // Nothing is sent, and no progress dialog is shown, when getActivity() returns null.
        if (getActivity() != null) {
            progressDialog.show();
            progressDialog.setMessage(getResources().getString(R.string.loading));

            // Because the dialog cannot be cancelled, it stays until one of the two callbacks
            // dismisses it.
            progressDialog.setCancelable(false);
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            JsonObject jsObj = (JsonObject) new Gson().toJsonTree(new DataEncoder(getActivity()));
            jsObj.addProperty("method_name", "profile_status");
            jsObj.addProperty("user_id", user_id);

            params.put("data", DataEncoder.encode(jsObj.toString()));
            client.post(ApiConfig.URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // The response can arrive after the fragment has lost getActivity(). Parsing is skipped
                    // then, but the dialog is still dismissed below.
                    if (getActivity() != null) {
                        String res = new String(response);
                        try {
                            JSONObject object = new JSONObject(res);
                            // A response with the error key carries status and message. Status
                            // "-2" goes to showError; any other status goes to showMessage.
                            if (object.has(ApiConfig.ERROR_KEY)) {
                                String status = object.getString("status");
                                String message = object.getString("message");
                                if (status.equals("-2")) {
                                    session.showError(message);
                                } else {
                                    session.showMessage(message);
                                }
                            } else {
                                // Otherwise the data object must contain success "1". Status "0",
                                // "1" or "2" opens AVStatus, "3" opens AccountVerification with
                                // the name, and any other status only closes the dialog. A missing
                                // field throws JSONException, which is handled below.
                                JSONObject jsonObject = object.getJSONObject(ApiConfig.DATA_KEY);
                                String success = jsonObject.getString("success");
                                if (success.equals("1")) {
                                    String status = jsonObject.getString("status");
                                    jsonObject.getString("message");
                                    String name = jsonObject.getString("name");

                                    switch (status) {
                                        default -> {
                                        }
                                        case "0", "1", "2" ->
                                                startActivity(new Intent(getActivity(), AVStatus.class));
                                        case "3" ->
                                                startActivity(new Intent(getActivity(), AccountVerification.class).putExtra("name", name));
                                    }
                                } else {
                                    session.showMessage(getResources().getString(R.string.wrong));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body or missing key shows the generic retry message
                            // instead of crashing.
                            session.showMessage(getResources().getString(R.string.failed_try_again));
                        }
                    }
                    // Runs whether or not parsing took place, so the non-cancelable dialog is
                    // always released.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // On failure the dialog is closed first. The message is shown only while the
                    // fragment still has its activity, because getResources needs one.
                    progressDialog.dismiss();
                    if (getActivity() != null) {
                        session.showMessage(getResources().getString(R.string.failed_try_again));
                    }

                }
            });
        }
    }

    private void shareApp() {
        try {
            // The shared text is a newline, the recommendation string, a blank line, and a store
            // link built from this app's package name.
            String shareContent = "\n" + getResources().getString(R.string.Let_me_recommend_you_this_application) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getApplication().getPackageName();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);

            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            // The chooser lets the user pick the target app. Any exception here is swallowed, so a
            // failed share has no visible effect.
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.choose_one)));
        } catch (Exception ignore) {
        }
    }
}
