/*
 * Turns each recorded download into a cell that shows the file's name and picture.
 * onBindViewHolder works out the file from the item's type. A "video" is looked up by its video
 * name under ApiConfig.videoDownloadPath, a "gif" by its gif name under imageDownloadPath, and any
 * other type by its image name under imageDownloadPath. The nested ViewHolder then fills the cell,
 * and it is public static so that MediaGridAdapter can reuse the same cell and bind for plain
 * files.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;

import com.bumptech.glide.Glide;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.util.ApiConfig;

import java.io.File;
import java.util.List;

/** A cell per recorded download: its file's name and picture. */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * Serves as the context for inflating cells and as the owner Glide ties each image load to, so
     * loads end with this activity.
     */
    private final Activity activity;
    /**
     * The caller's list itself is kept, not a copy, so positions index straight into it and a
     * change to it shows only after the adapter is notified.
     */
    private final List<MediaItem> items;

    public MediaAdapter(Activity activity, List<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        // For example, an item of type "gif" with gif name "a.gif" maps to
        // imageDownloadPath/a.gif, while a type such as "image" falls to the default branch and
        // uses the image name.
        File file = switch (item.getType()) {
            case "video" -> new File(ApiConfig.videoDownloadPath, item.getVideoName());
            case "gif" -> new File(ApiConfig.imageDownloadPath, item.getGifName());
            default -> new File(ApiConfig.imageDownloadPath, item.getImageName());
        };
        holder.bind(activity, file);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A cell of media_item: a file's picture and name. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView_media_item);
            name = itemView.findViewById(R.id.textView_media_item);
        }

        /**
         * Glide shows the placeholder until the file decodes, and loading into the same ImageView
         * from a recycled cell replaces the earlier request for it.
         */
        void bind(Activity activity, File file) {
            name.setText(file.getName());
            Glide.with(activity).load(file).placeholder(R.drawable.placeholder_portable).into(image);
        }
    }
}
