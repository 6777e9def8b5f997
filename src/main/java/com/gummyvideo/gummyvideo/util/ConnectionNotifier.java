package com.gummyvideo.gummyvideo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import app.listener.ItemClickListener;
import app.status.ui.listener.StatusOpener;

import com.gummyvideo.gummyvideo.R;

/**
 * The screens' view of the device and the session: the connection, the signed-in user (the user id
 * stored in these preferences), the stored settings, and messages to the user.
 */
public class ConnectionNotifier {
    /**
     * DownloadsTest and the other tests write this same key to sign a user in.
     */
    private static final String USER_ID_KEY = "user_id";
    private static final String LANGUAGE_IDS_KEY = "language_ids";

    /**
     * Private "settings" file: all ConnectionNotifier objects on one context read and write the
     * same values.
     */
    public final SharedPreferences preferences;
    /**
     * One editor for the object's life; a put only lasts once commit or apply is called on it.
     */
    public final SharedPreferences.Editor editor;
    public final String themeKey = "theme";
    public final String switchKey = "notification";
    private final Context context;

    public ConnectionNotifier(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** The listener is the screen's own; nothing here calls it. */
    public ConnectionNotifier(Context context, ItemClickListener itemClickListener) {
        this(context);
    }

    /** The opener is the screen's own; nothing here calls it. */
    public ConnectionNotifier(Context context, StatusOpener statusOpener) {
        this(context);
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network at all counts as offline, as does one that is not yet connected.
        return info != null && info.isConnected();
    }

    public boolean isLoggedIn() {
        // A missing id reads as "", so a fresh install is signed out until an id is stored.
        return !getUserId().isEmpty();
    }

    public String getUserId() {
        return preferences.getString(USER_ID_KEY, "");
    }

    /** The chosen languages' ids, comma separated; empty means all. */
    public String getLanguageIds() {
        return preferences.getString(LANGUAGE_IDS_KEY, "");
    }

    public boolean isDarkTheme() {
        // A missing value, or any value but "dark" or "light", follows the system's night mode.
        switch (preferences.getString(themeKey, "system")) {
            case "dark":
                return true;
            case "light":
                return false;
            default:
                // The mask keeps only the night bits of uiMode and drops the type bits that share
                // the field.
                int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return night == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public boolean isRtl() {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The server's message for a suspended account (status "-2"). */
    public void showError(String message) {
        // The title always says the account is suspended, whatever message is passed.
        new AlertDialog.Builder(context)
                .setTitle(R.string.account_suspended)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
