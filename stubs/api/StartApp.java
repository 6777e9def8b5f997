package api;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.activity.SplashScreen;
import com.gummyvideo.gummyvideo.util.ApiConfig;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host: no phone or emulator can be had here, so Robolectric runs the app.
 * It starts the API stand-in on this machine, launches SplashScreen as a phone's launcher would,
 * follows it to MainActivity and prints what that screen shows. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStub api = new ApiStub(0, Path.of("stubs/data.json"));
        ApiConfig.URL = api.url();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("API server stand-in: " + ApiConfig.URL);
        System.out.println("Started " + next.getComponent().getShortClassName() + " (title \"" + main.getTitle() + "\")");
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigation_main)).getMenu();
        System.out.println("Its drawer is open and offers:");
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("  - " + drawer.getItem(i).getTitle());
        }
        api.stop();
    }
}
