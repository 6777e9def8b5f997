/*
 * Checks the downloads list and the two status grids against real files made under external
 * storage and rows written straight into the downloads table. The downloads screen is read only
 * after its progress bar hides, while the grids are read as soon as they open. The tests also
 * cover a denied storage permission, detail screens opened from a grid, and the saved grid
 * refreshing when a VideoNotifyEvent is posted.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.model.MediaItem;

import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.DownloadStatusDetail;
import com.gummyvideo.gummyvideo.activity.StatusDetail;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.EventBusProvider;
import com.gummyvideo.gummyvideo.util.VideoNotifyEvent;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DownloadsTest extends AppTestBase {

    /**
     * The download paths are mutable statics, so each test sets them back to the folders ApiConfig
     * starts with before any file is made.
     */
    @Before
    public void freshFolders() {
        String root = Environment.getExternalStorageDirectory() + "/VideoStatus/";
        ApiConfig.videoDownloadPath = root + "Video/";
        ApiConfig.imageDownloadPath = root + "Image/";
        ApiConfig.statusDownloadPath = root + "Status/";
    }

    /**
     * Makes an empty file and any parent folders, so a name such as 2024/clip1.mp4 lands in a
     * subfolder; an existing file is left as it is.
     */
    private static File file(String folder, String name) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * The name column follows the type: video_name for video, gif_name for gif, and image_name for
     * anything else. Names are stored without an extension.
     */
    private static void record(String type, String layout, String name) {
        ContentValues row = new ContentValues();
        row.put("type", type);
        row.put("layout", layout);
        row.put(type.equals("video") ? "video_name" : type.equals("gif") ? "gif_name" : "image_name", name);
        new DatabaseHelper(app()).getWritableDatabase().insert("downloads", null, row);
    }

    private static List<String> types(List<MediaItem> items) {
        List<String> types = new ArrayList<>();
        for (MediaItem item : items) {
            types.add(item.getType());
        }
        return types;
    }

    /**
     * The hidden progress bar marks the end of the load, so the list is only read after it.
     */
    private Fragment openDownloads() throws InterruptedException {
        Fragment downloads = open(R.id.nav_downloads);
        waitFor(() -> downloads.getView().findViewById(R.id.progressbar_sub_category).getVisibility() == View.GONE);
        return downloads;
    }

    private static RecyclerView grid(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static boolean visible(Fragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void downloadsListsRecordedFilesThatStillExistAndForgetsTheRest() throws Exception {
        file(ApiConfig.videoDownloadPath, "2024/clip1.mp4");
        file(ApiConfig.imageDownloadPath, "anim1.gif");
        file(ApiConfig.imageDownloadPath, "pic1.jpg");
        file(ApiConfig.imageDownloadPath, "gone1.png");
        // Four Landscape rows and one Portrait row are recorded; the video file sits in a
        // subfolder of the video folder.
        record("video", "Landscape", "clip1");
        record("gif", "Landscape", "anim1");
        record("image", "Landscape", "pic1");
        record("image", "Landscape", "gone1");
        record("video", "Portrait", "other");
        start();
        Fragment downloads = openDownloads();
        // Three of the four Landscape rows are shown and three remain in the table, in the reverse
        // of insertion order. The Portrait row, whose file does not exist, is untouched, since
        // only Landscape was listed.
        assertEquals(3, grid(downloads, R.id.recyclerView_sub_category).getAdapter().getItemCount());
        assertFalse(visible(downloads, R.id.textView_sub_category));
        assertEquals(List.of("image", "gif", "video"), types(new DatabaseHelper(app()).getDownloads("Landscape")));
        assertEquals(1, new DatabaseHelper(app()).getDownloads("Portrait").size());
    }

    @Test
    public void downloadsWithoutFilesOrPermission() throws Exception {
        // A row with no file behind it leaves the list empty, so the empty-list text shows.
        record("video", "Landscape", "clip1");
        start();
        assertTrue(visible(openDownloads(), R.id.textView_sub_category));

        // With the permission denied, opening the screen starts the permission prompt activity.
        // The test launches that activity and answers it with a denial, after which the screen
        // toasts its message.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(R.id.nav_downloads);
        Intent dexter = shadowOf(main).getNextStartedActivity();
        DexterActivity prompt = launch(DexterActivity.class, dexter);
        prompt.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> "Without the storage permission downloads cannot be shown".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void statusGridListsVideosAndGifsAndOpensTheTappedOne() throws Exception {
        // Only the mp4 and the gif count: the gif is found in a subfolder and the jpg is skipped,
        // so the grid has two cells.
        String statuses = Environment.getExternalStorageDirectory() + "/" + ApiConfig.statusFolder;
        File clip = file(statuses, "a.mp4");
        File gif = file(statuses, "old/b.gif");
        file(statuses, "c.jpg");
        start();
        Fragment grid = open(R.id.nav_status);
        RecyclerView cells = grid(grid, R.id.recyclerView_portrait_fragment);
        assertEquals(2, cells.getAdapter().getItemCount());
        // The listing order is not fixed here, so the gif's position is looked up in the shared
        // static list.
        int position = ApiConfig.statusFiles.indexOf(gif);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals(position, opened.getIntExtra("position", -1));
        StatusDetail detail = launch(StatusDetail.class, opened);
        // A gif opens with the video view hidden. 1 - position picks the other of the two files,
        // the mp4, whose detail shows the video view.
        assertEquals(View.GONE, detail.findViewById(R.id.videoView_status_detail).getVisibility());

        opened.putExtra("position", 1 - position);
        detail = launch(StatusDetail.class, opened);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoView_status_detail).getVisibility());

        // the grid's view made anew once the files are gone shows none of them
        clip.delete();
        gif.delete();
        // Detaching and attaching rebuilds the view, which reads the folder again; with both files
        // gone, the empty text shows and no adapter is set.
        main.getSupportFragmentManager().beginTransaction().detach(grid).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(grid).commitNow();
        assertTrue(visible(grid, R.id.textView_portrait_fragment));
        assertNull(grid(grid, R.id.recyclerView_portrait_fragment).getAdapter());
    }

    @Test
    public void savedGridOpensSavedStatusesAndRefreshesOnVideoNotify() throws Exception {
        file(ApiConfig.statusDownloadPath, "saved1.mp4");
        start();
        Fragment grid = open(R.id.nav_saved_status);
        RecyclerView cells = grid(grid, R.id.recyclerView_portrait_fragment);
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadStatusDetail.class.getName(), opened.getComponent().getClassName());

        // The new file goes straight into the shared saved list, and posting VideoNotifyEvent
        // makes the grid rebind so a second cell appears.
        ApiConfig.savedStatusFiles.add(file(ApiConfig.statusDownloadPath, "saved2.gif"));
        EventBusProvider.getInstance().post(new VideoNotifyEvent());
        waitFor(() -> cells.findViewHolderForAdapterPosition(1) != null);

        // Leaving for another screen unregisters the grid from the bus.
        open(R.id.nav_setting);
        assertFalse(EventBusProvider.getInstance().isRegistered(grid));
    }

    @Test
    public void missingFoldersGiveEmptyGrids() {
        // Without the folders, both grids show their empty text; the status list stays empty and
        // the saved list is not null.
        start();
        assertTrue(visible(open(R.id.nav_status), R.id.textView_portrait_fragment));
        assertTrue(ApiConfig.statusFiles.isEmpty());
        assertTrue(visible(open(R.id.nav_saved_status), R.id.textView_portrait_fragment));
        assertNotNull(ApiConfig.savedStatusFiles);
    }
}
