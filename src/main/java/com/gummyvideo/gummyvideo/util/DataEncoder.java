package com.gummyvideo.gummyvideo.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The base of every API request: Gson turns its fields into the request JSON, the screen adds its
 * own, and encode turns the whole into the value of the "data" form field.
 */
public class DataEncoder {
    /**
     * Never read here; Gson still sends it as the package_name field of every request.
     */
    private final String package_name;

    public DataEncoder(Context context) {
        package_name = context.getPackageName();
    }

    public static String encode(String json) {
        // NO_WRAP keeps the encoded value on one line; without it a break goes in every 76
        // characters.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
