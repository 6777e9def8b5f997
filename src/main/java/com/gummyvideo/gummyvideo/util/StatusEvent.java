/*
 * Holds a status's id and type, which counts changed, and the new views, likes and favourite
 * values, all as strings fixed in the constructor.
 */
package com.gummyvideo.gummyvideo.util;

/** A status's counts changed; action is "all", "like" or "view". */
public class StatusEvent {
    private final String statusId;
    private final String statusType;
    private final String action;
    private final String views;
    private final String likes;
    private final String favourite;

    /**
     * The six arguments are all strings, so a swapped order still compiles; keep the order id,
     * type, action, views, likes, favourite.
     */
    public StatusEvent(String statusId, String statusType, String action, String views, String likes, String favourite) {
        this.statusId = statusId;
        this.statusType = statusType;
        this.action = action;
        this.views = views;
        this.likes = likes;
        this.favourite = favourite;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getAction() {
        return action;
    }

    public String getViews() {
        return views;
    }

    public String getLikes() {
        return likes;
    }

    public String getFavourite() {
        return favourite;
    }
}
