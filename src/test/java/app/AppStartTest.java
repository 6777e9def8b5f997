/*
 * Starts the app from its launcher and picks each drawer entry in turn, checking which screen
 * lands in the main container and the toolbar title it sets. The status and saved-status entries
 * both give a MediaGridFragment, told apart only by its type argument.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.settings.DownloadsFragment;
import app.settings.MediaGridFragment;
import app.settings.ReferenceCodeFragment;
import app.settings.SettingFragment;

import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensMainActivityAndEachScreen() {
        // start must run before open, which finds the drawer through the main activity that start
        // sets.
        assertTrue(start() instanceof MainActivity);
        assertTrue(open(R.id.nav_downloads) instanceof DownloadsFragment);
        assertEquals("My downloads", MainActivity.toolbar.getTitle());
        MediaGridFragment status = open(R.id.nav_status);
        assertEquals("status", status.getArguments().getString("type"));
        MediaGridFragment saved = open(R.id.nav_saved_status);
        assertEquals("saved", saved.getArguments().getString("type"));
        assertTrue(open(R.id.nav_reference_code) instanceof ReferenceCodeFragment);
        assertEquals("Reference code", MainActivity.toolbar.getTitle());
        assertTrue(open(R.id.nav_setting) instanceof SettingFragment);
        assertEquals("Settings", MainActivity.toolbar.getTitle());
    }
}
