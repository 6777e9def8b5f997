/*
 * Shows status media files (.mp4 and .gif) in a two-column grid. The type argument selects the
 * source: a status folder under external storage, or the saved-status download folder. The files
 * found are stored in a static list on ApiConfig, and the adapter is built from that same list
 * object. While the view exists, the fragment is subscribed to the event bus, and each
 * VideoNotifyEvent refreshes the grid. Tapping an item opens one of two detail activities, also
 * chosen by type, and passes the item's type and position.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaGridAdapter;
import app.listener.ItemClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.activity.DownloadStatusDetail;
import com.gummyvideo.gummyvideo.activity.StatusDetail;
import com.gummyvideo.gummyvideo.util.ApiConfig;
import com.gummyvideo.gummyvideo.util.ConnectionNotifier;
import com.gummyvideo.gummyvideo.util.EventBusProvider;
import com.gummyvideo.gummyvideo.util.VideoNotifyEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;

public class MediaGridFragment extends Fragment {
    private String type;
    private RecyclerView recyclerView;
    private MaterialTextView emptyText;

    private ProgressBar progressBar;
    private MediaGridAdapter adapter;
    private LayoutAnimationController layoutAnimation;
    private ItemClickListener itemClickListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mView = mInflater.inflate(R.layout.portrait_fragment, container, false);
        // Registered on every view creation and unregistered in onDestroyView, so the two calls must stay
        // paired.
        EventBusProvider.getInstance().register(this);

        // Any type other than "status" is treated as the saved-status mode.
        type = getArguments().getString("type");
        if (type.equals("status")) ApiConfig.statusFiles = new ArrayList<>();
        else ApiConfig.savedStatusFiles = new ArrayList<>();

        // Forwards item clicks to openDetail with all click arguments unchanged.
        itemClickListener = (position, image, type, name, sub_name, description) -> {
            openDetail(position, image, type, name, sub_name, description);
        };

        new ConnectionNotifier(getActivity(), itemClickListener);

        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        progressBar = mView.findViewById(R.id.progressbar_portrait_fragment);
        emptyText = mView.findViewById(R.id.textView_portrait_fragment);

        recyclerView = mView.findViewById(R.id.recyclerView_portrait_fragment);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        progressBar.setVisibility(View.GONE);
        if (type.equals("status")) {
            // The status path is the external storage root plus ApiConfig.statusFolder, while
            // saved statuses use the full path held in ApiConfig.statusDownloadPath.
            ApiConfig.statusFiles = listMediaFiles(new File(Environment.getExternalStorageDirectory() + "/" + ApiConfig.statusFolder));
        } else {
            ApiConfig.savedStatusFiles = listMediaFiles(new File(ApiConfig.statusDownloadPath));
        }

        // Reset on every view creation so that an adapter from an earlier view is not reused when
        // the new list is empty.
        adapter = null;
        if (type.equals("status")) {
            // When the list is empty, adapter stays null, so setAdapter below shows no items.
            if (ApiConfig.statusFiles.size() != 0) {
                emptyText.setVisibility(View.GONE);
                adapter = new MediaGridAdapter(getActivity(), ApiConfig.statusFiles, itemClickListener, "video");
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (ApiConfig.savedStatusFiles.size() != 0) {
                emptyText.setVisibility(View.GONE);
                adapter = new MediaGridAdapter(getActivity(), ApiConfig.savedStatusFiles, itemClickListener, "video");
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(layoutAnimation);
        return mView;
    }

    /**
     * Breadth-first scan that keeps files ending in .mp4 or .gif. If a folder cannot be listed,
     * listFiles gives null and the NullPointerException is logged. The files found so far are
     * still returned, so a missing root yields an empty list.
     */
    private List<File> listMediaFiles(File dir) {
        List<File> mediaFiles = new ArrayList<>();
        try {
            Queue<File> queue = new LinkedList<>(Arrays.asList(dir.listFiles()));
            while (!queue.isEmpty()) {
                File item = queue.remove();
                if (item.isDirectory()) {
                    queue.addAll(Arrays.asList(item.listFiles()));
                } else {
                    if (item.getName().endsWith(".mp4") || item.getName().endsWith(".gif")) {
                        mediaFiles.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return mediaFiles;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusProvider.getInstance().unregister(this);
    }

    /**
     * Runs for each VideoNotifyEvent posted on the bus. The null check covers the case where no
     * adapter was created because the list was empty.
     */
    @Subscribe
    public void onVideoNotifyEvent(VideoNotifyEvent videoNotifyEvent) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter type shadows the field. this.type is the fragment's mode and picks the
     * activity, while the parameter is the clicked item's type, sent as an extra together with its
     * position.
     */
    private void openDetail(int position, String image, String type, String name, String sub_name, String description) {
        Intent intent;
        if (this.type.equals("status")) {
            intent = new Intent(getActivity(), StatusDetail.class);
        } else {
            intent = new Intent(getActivity(), DownloadStatusDetail.class);
        }
        intent.putExtra("type", type).putExtra("position", position);
        startActivity(intent);
    }

}
