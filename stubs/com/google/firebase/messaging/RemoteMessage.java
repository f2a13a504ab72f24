package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stands in for Firebase messaging's RemoteMessage: one push message and its data map.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
