/*
 * Holds a status id, that status's type and its new like state as strings, fixed in the
 * constructor and only read afterwards, for posting on the bus.
 */
package com.gummyvideo.gummyvideo.util;

/** The user's like of a status changed. */
public class NotifyEvent {
    private final String statusId;
    private final String type;
    private final String likeState;

    public NotifyEvent(String statusId, String type, String likeState) {
        this.statusId = statusId;
        this.type = type;
        this.likeState = likeState;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getType() {
        return type;
    }

    public String getLikeState() {
        return likeState;
    }
}
