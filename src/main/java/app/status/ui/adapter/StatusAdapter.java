/*
 * Shows StatusItems as rows of title, counts and small thumbnail, plus one loading row at index
 * statuses.size() while allLoaded is false. getItemCount and getItemViewType both key off that
 * index, so until markAllLoaded there are n+1 positions and the last is a bare ProgressBar. A tap
 * reports the row's current position, its title as the fragment tag, the adapter's type and the
 * status's type, id and layout to the StatusOpener.
 */
package app.status.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.status.ui.listener.StatusOpener;
import app.status.ui.model.StatusItem;

import com.bumptech.glide.Glide;
import com.gummyvideo.gummyvideo.R;

import java.util.List;

/** A row per status, and a loading row at the end until markAllLoaded. */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every other position has view type 0, a status row.
     */
    private static final int VIEW_TYPE_LOADING = 1;

    private final Activity activity;
    private final List<StatusItem> statuses;
    private final StatusOpener opener;
    private final String type;
    /**
     * Starts false, so a new adapter shows its loading row, and nothing here sets it back to
     * false.
     */
    private boolean allLoaded = false;

    public StatusAdapter(Activity activity, List<StatusItem> statuses, StatusOpener opener, String type) {
        this.activity = activity;
        this.statuses = statuses;
        this.opener = opener;
        this.type = type;
    }

    /** No page is left to load: the loading row goes. */
    public void markAllLoaded() {
        if (!allLoaded) {
            allLoaded = true;
            // With 3 statuses, for example, the loading row sits at index 3 and the count drops
            // from 4 to 3. Called before the adapter is attached, as SearchFragment does, the
            // notice has no observer, and the count is read fresh on attach.
            notifyItemRemoved(statuses.size());
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size() + (allLoaded ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Index statuses.size() exists only while the loading row is counted, so status rows never
        // get this type.
        return position == statuses.size() ? VIEW_TYPE_LOADING : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            // Anonymous subclasses are needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new ProgressBar(activity)) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.status_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_LOADING) {
            return;
        }
        StatusItem status = statuses.get(position);
        // The views are looked up on each bind because these holders keep no view fields.
        TextView title = holder.itemView.findViewById(R.id.textView_title_status_item);
        TextView counts = holder.itemView.findViewById(R.id.textView_count_status_item);
        ImageView image = holder.itemView.findViewById(R.id.imageView_status_item);
        title.setText(status.getTitle());
        counts.setText(activity.getString(R.string.counts, status.getViews(), status.getLikes()));
        Glide.with(activity).load(status.getThumbnailS()).placeholder(R.drawable.placeholder_portable).into(image);
        // The status is captured at bind and the position is re-read at tap, so a row that has
        // moved still reports where it is now.
        holder.itemView.setOnClickListener(v -> opener.openStatus(holder.getAdapterPosition(), status.getTitle(), type,
                status.getStatusType(), status.getId(), status.getLayout()));
    }
}
