/*
 * Holds one status's fields as strings. Views, likes, like state and favourite can be replaced
 * through setters, while the others are fixed by the constructor. Getters expose the id, status
 * type, title, layout, small thumbnail, views and likes.
 */
package app.status.ui.model;

/** A status as the API lists it: the counts and the user's like and favourite change as events arrive. */
public class StatusItem {
    private String catId;
    private String id;
    private String statusType;
    private String title;
    private String layout;
    private String thumbnailB;
    private String thumbnailS;
    /**
     * Counts are strings as the API sends them; StatusAdapter formats views and likes into
     * R.string.counts.
     */
    private String views;
    private String likes;
    /**
     * Filled from the API's "already_like" value in SearchFragment.
     */
    private String likeState;
    private String categoryName;
    private String quoteBg;
    private String quoteFont;
    private String favourite;
    private String userName;
    private String userImage;

    /**
     * All sixteen parameters are Strings, so the compiler cannot catch swapped arguments and
     * callers must follow this order; SearchFragment passes "" for catId, userName and userImage.
     */
    public StatusItem(String catId, String id, String statusType, String title, String layout, String thumbnailB, String thumbnailS, String views,
                      String likes, String likeState, String categoryName, String quoteBg, String quoteFont, String favourite, String userName, String userImage) {
        this.catId = catId;
        this.id = id;
        this.statusType = statusType;
        this.title = title;
        this.layout = layout;
        this.thumbnailB = thumbnailB;
        this.thumbnailS = thumbnailS;
        this.views = views;
        this.likes = likes;
        this.likeState = likeState;
        this.categoryName = categoryName;
        this.quoteBg = quoteBg;
        this.quoteFont = quoteFont;
        this.favourite = favourite;
        this.userName = userName;
        this.userImage = userImage;
    }

    public String getId() {
        return id;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getTitle() {
        return title;
    }

    public String getLayout() {
        return layout;
    }

    public String getThumbnailS() {
        return thumbnailS;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLikeState(String likeState) {
        this.likeState = likeState;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }
}
