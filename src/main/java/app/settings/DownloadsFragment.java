/*
 * Shows the user's downloaded media in a two-column grid, limited to download records whose files
 * are still on disk. Once storage permission is granted, LoadMediaTask works in three steps. It
 * first empties the shared lists on the main thread. In the background it reads download records
 * for the layout type, walks the video and image folders into mediaFiles, keeps records that match
 * a file in filteredItems and deletes the rest from the database. Its post-execute step then shows
 * either the empty text or a new adapter. The floating button opens favorites, and a search submit
 * replaces this screen with results when a connection is present.
 */
package app.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MenuItemCompat;

import app.adapter.MediaAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.MainActivity;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DownloadsFragment extends Fragment {
    private MaterialTextView emptyText;
    private FloatingActionButton fab;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    private MediaAdapter adapter;

    private String layoutType;

    private DatabaseHelper databaseHelper;

    /**
     * allItems holds every download record read for the current layout type; filteredItems is the
     * subset whose file was found, and is the list the adapter is built from.
     */
    private List<MediaItem> allItems, filteredItems;

    /**
     * Files gathered from both download folders during one load; emptied before each run and
     * filled again in the background.
     */
    private List<File> mediaFiles;

    private ConnectionNotifier uiHelper;


    /**
     * Pops as many entries as the back stack held when the loop started. popBackStack only queues
     * the pop, so the count read on each pass does not drop until the queued pops run.
     */
    private void clearBackStack() {
        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread. They share the fragment's list fields in turn.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadMediaTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Replaces the allItems reference with the records returned for layoutType.
            allItems = databaseHelper.getDownloads(layoutType);

            // Videos are collected before images, so every .mp4 sits ahead of any .gif or .jpg in
            // mediaFiles; filterItems does not depend on that order.
            collectVideos(new File(ApiConfig.videoDownloadPath));
            collectImages(new File(ApiConfig.imageDownloadPath));
            filterItems(mediaFiles);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // When nothing matched, no adapter is set and only the empty text is shown.
            if (filteredItems.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
                adapter = new MediaAdapter(getActivity(), filteredItems);
                recyclerView.setAdapter(adapter);
            }
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Runs before doInBackground, so each run of the task starts from empty lists.
            allItems.clear();
            mediaFiles.clear();
            filteredItems.clear();
            super.onPreExecute();
        }
    }

    // keeps the items whose file still exists and deletes the stale ones from the database
    private List<MediaItem> filterItems(List<File> mediaFiles) {
        // Each record is matched by substring against the full path of every collected file, using
        // the name that fits its type: gif name for gif, video name for video, image name for any
        // other type. Example: files [/d/a.mp4, /d/b.gif] and a video record named c. At j=0 there
        // is no match. At j=1, the last index, there is still no match, so the record is deleted.
        // If mediaFiles is empty the inner loop never runs, so the record is neither kept nor
        // deleted.
        for (int i = 0; i < allItems.size(); i++) {
            switch (allItems.get(i).getType()) {
                case "gif":
                    for (int j = 0; j < mediaFiles.size(); j++) {
                        if (mediaFiles.get(j).toString().contains(allItems.get(i).getGifName())) {
                            filteredItems.add(allItems.get(i));
                            break;
                        } else if (j == mediaFiles.size() - 1) {
                            databaseHelper.deleteDownload(allItems.get(i).getId(), allItems.get(i).getType());
                        }
                    }
                    break;
                case "video":
                    for (int j = 0; j < mediaFiles.size(); j++) {
                        if (mediaFiles.get(j).toString().contains(allItems.get(i).getVideoName())) {
                            filteredItems.add(allItems.get(i));
                            break;
                        } else if (j == mediaFiles.size() - 1) {
                            databaseHelper.deleteDownload(allItems.get(i).getId(), allItems.get(i).getType());
                        }
                    }
                    break;
                default:
                    for (int j = 0; j < mediaFiles.size(); j++) {
                        if (mediaFiles.get(j).toString().contains(allItems.get(i).getImageName())) {
                            filteredItems.add(allItems.get(i));
                            break;
                        } else if (j == mediaFiles.size() - 1) {
                            databaseHelper.deleteDownload(allItems.get(i).getId(), allItems.get(i).getType());
                        }
                    }
                    break;
            }
        }
        // Returns the same filteredItems field it filled; doInBackground ignores the return value.
        return filteredItems;
    }

    //to get all images
    private void collectImages(File dir) {
        // Walks the folder tree breadth first with a queue instead of recursion, appending each
        // directory's children to the back.
        try {
            Queue<File> queue = new LinkedList<>();
            // listFiles returns null when the folder is missing or unreadable, and Arrays.asList
            // then throws NullPointerException, which the catch below logs; files already added
            // stay in mediaFiles.
            List<File> files = Arrays.asList(dir.listFiles());
            queue.addAll(files);
            while (!queue.isEmpty()) {
                File item = queue.remove();
                if (item.isDirectory()) {
                    files = Arrays.asList(item.listFiles());
                    queue.addAll(files);
                } else {
                    // Matching is by name suffix and is case sensitive, so a file ending in .JPG
                    // is not collected.
                    if (item.getName().endsWith(".gif") || item.getName().endsWith(".jpg")) {
                        mediaFiles.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
    }

    //to get all videos
    private void collectVideos(File dir) {
        try {
            Queue<File> queue = new LinkedList<>();
            List<File> files = Arrays.asList(dir.listFiles());
            queue.addAll(files);
            while (!queue.isEmpty()) {
                File item = queue.remove();
                if (item.isDirectory()) {
                    files = Arrays.asList(item.listFiles());
                    queue.addAll(files);
                } else {
                    // Only .mp4 files count as videos; null listings are handled the same way as
                    // in collectImages.
                    if (item.getName().endsWith(".mp4")) {
                        mediaFiles.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mView = mInflater.inflate(R.layout.sub_cat_fragment, container, false);
//for change label
        MainActivity.toolbar.setTitle(getResources().getString(R.string.my_download));

        uiHelper = new ConnectionNotifier(getActivity());

        // getArguments must be non-null and carry typeLayout; its value selects which download
        // records are read.
        layoutType = getArguments().getString("typeLayout");
        databaseHelper = new DatabaseHelper(getActivity());
        // The lists are created here, before the permission check, because onPreExecute calls
        // clear on them and would fail on null.
        mediaFiles = new ArrayList<>();
        allItems = new ArrayList<>();
        filteredItems = new ArrayList<>();

        progressBar = mView.findViewById(R.id.progressbar_sub_category);
        emptyText = mView.findViewById(R.id.textView_sub_category);
        fab = mView.findViewById(R.id.fab_sub_category);
        recyclerView = mView.findViewById(R.id.recyclerView_sub_category);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        progressBar.setVisibility(View.GONE);

        fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite));
        progressBar.setVisibility(View.GONE);
        fab.setOnClickListener(this::openFavorites);

        //permission
        Dexter.withContext(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                // Loading starts only after the permission is granted; on denial the grid stays
                // empty and a message is shown.
                new LoadMediaTask().execute();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                uiHelper.showMessage(getResources().getString(R.string.cannot_use_save_permission));

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Continues the request without showing a custom rationale first.
                permissionToken.continuePermissionRequest();
            }
        }).check();
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return mView;
    }

    private void openFavorites(View view) {
        FavoritesFragment favoritesFragment = new FavoritesFragment();
        Bundle bundle = new Bundle();
        // Favorites always opens with the Landscape layout type, whatever this screen's layoutType
        // is.
        bundle.putString("typeLayout", "Landscape");
        favoritesFragment.setArguments(bundle);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout_main, favoritesFragment, getResources().getString(R.string.favorites));
        ft.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes the existing menu items before inflating the search menu, so only the search
        // item is shown.
        menu.clear();
        inflater.inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.ic_searchView));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; a search runs only on submit.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Without a connection the screen stays as it is and a message is shown instead.
                if (uiHelper.isConnected()) {
                    clearBackStack();
                    SearchFragment searchFragment = new SearchFragment();
                    Bundle b = new Bundle();
                    b.putString("search_menu", query);
                    b.putString("typeLayout", "Landscape");
                    searchFragment.setArguments(b);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frameLayout_main, searchFragment, query);
                    ft.commit();
                } else {
                    uiHelper.showMessage(getResources().getString(R.string.internet_connection));
                }
                // Returning false lets the SearchView also run its default submit handling after
                // the fragment swap.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
