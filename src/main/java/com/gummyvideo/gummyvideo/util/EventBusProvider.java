package com.gummyvideo.gummyvideo.util;

import org.greenrobot.eventbus.EventBus;

/** The bus on which screens tell each other of changed statuses and files. */
public class EventBusProvider {
    /**
     * Every caller gets the library's single default bus, so a post reaches subscribers wherever
     * they registered.
     */
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
