package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import api.ApiStub;

import com.google.android.material.navigation.NavigationView;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.activity.SplashScreen;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the API stand-in for each test, and the app from its launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiStub api;
    protected MainActivity main;

    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system pick a free port; the URL must be set before any screen sends a
        // request.
        api = new ApiStub(0, Path.of("stubs/data.json"));
        ApiConfig.URL = api.url();
        // Granted up front so the grids and downloads can read files; DownloadsTest denies it
        // again where it needs the refusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopApi() {
        api.stop();
        endActivities();
    }

    /** Points the app at a server that takes its requests and answers none: closing it fails them. */
    protected static ServerSocket silentServer() throws IOException {
        // Nothing ever calls accept, so connections wait in the backlog of 10 and no reply comes
        // until close.
        ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        ApiConfig.URL = "http://127.0.0.1:" + server.getLocalPort() + "/api.php";
        return server;
    }

    /** Ends the activities started so far, as the system ends finished ones; a theme change recreates none. */
    protected void endActivities() {
        for (ActivityController<?> controller : launched) {
            // Lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // Cleared so a second call never ends the same activity twice.
        launched.clear();
    }

    /** Builds and shows an activity, as the system does for the intent. */
    protected <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        launched.add(controller);
        // setup runs the activity through create, start, resume and visible.
        return controller.setup().get();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static ConnectionNotifier session() {
        return new ConnectionNotifier(app());
    }

    protected static void signIn(String userId) {
        // commit writes before returning, so the next screen already reads the id.
        session().editor.putString("user_id", userId).commit();
    }

    protected static void goOffline() {
        // With no active network, isConnected returns false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The launcher, then the MainActivity it opens. */
    protected MainActivity start() {
        SplashScreen splash = launch(SplashScreen.class, null);
        // The MainActivity gets the intent the splash screen started, extras included.
        main = launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        return main;
    }

    /** Picks a drawer entry and returns the screen it puts in the container. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int navigationId) {
        NavigationView navigation = main.findViewById(R.id.navigation_main);
        // Runs the same handler as a tap on the entry.
        navigation.getMenu().performIdentifierAction(navigationId, 0);
        return (T) shown();
    }

    protected Fragment shown() {
        // Lets the fragment transaction commit before the container is read.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout_main);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on, until the replies of the API arrive and done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 10 second wall-clock limit; each turn sleeps so the network threads can answer, then
        // moves the looper clock 50 ms so delayed posts run too.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
