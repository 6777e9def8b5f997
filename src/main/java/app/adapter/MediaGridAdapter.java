/*
 * Lists plain files in MediaAdapter's media_item cell, reusing its ViewHolder and bind. A tap
 * reports to the ItemClickListener the cell's current adapter position, the file's path as the
 * image, the type given at construction and the file name. The sub-name and description are sent
 * as empty strings.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.gummyvideo.gummyvideo.R;

import java.io.File;
import java.util.List;

/** A cell per file; a tap hands its position to the listener. */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    private final Activity activity;
    private final List<File> files;
    private final ItemClickListener listener;
    /**
     * Passed unchanged as the type argument of every click this adapter reports.
     */
    private final String type;

    public MediaGridAdapter(Activity activity, List<File> files, ItemClickListener listener, String type) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
        this.type = type;
    }

    @NonNull
    @Override
    public MediaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaAdapter.ViewHolder holder, int position) {
        File file = files.get(position);
        holder.bind(activity, file);
        // The position is read when the tap happens, not captured at bind, because the cell may
        // have moved since; it is RecyclerView.NO_POSITION (-1) while the item is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(),
                file.getPath(), type, file.getName(), "", ""));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
