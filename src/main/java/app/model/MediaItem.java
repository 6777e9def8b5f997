package app.model;

/** A recorded download; which name holds its file depends on its type ("video", "gif" or an image). */
public class MediaItem {
    private final String id;
    private final String type;
    private final String videoName;
    private final String gifName;
    private final String imageName;

    /**
     * Argument order matches DatabaseHelper's select columns. Only the name for this type is read;
     * the others may be null.
     */
    public MediaItem(String id, String type, String videoName, String gifName, String imageName) {
        this.id = id;
        this.type = type;
        this.videoName = videoName;
        this.gifName = gifName;
        this.imageName = imageName;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getGifName() {
        return gifName;
    }

    public String getImageName() {
        return imageName;
    }
}
