package com.gummyvideo.gummyvideo.util;

/** The saved files changed, so the grids showing them refresh. */
public class VideoNotifyEvent {
}
