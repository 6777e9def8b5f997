package app.listener;

/** A tap on a file cell. */
public interface ItemClickListener {
    /**
     * MediaGridAdapter passes a file path as image, and empty sub_name and description.
     */
    void onItemClick(int position, String image, String type, String name, String sub_name, String description);
}
