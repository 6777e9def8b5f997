package com.gummyvideo.gummyvideo.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the API server and the download folders are, the keys of the server's replies, and the
 * status files that MediaGridFragment lists for the detail screens.
 */
public class ApiConfig {
    /** The API server; the system property api.url points it at another one. */
    public static String URL = System.getProperty("api.url", "http://localhost:8080/api.php");
    /**
     * The key whose value in a reply holds the error.
     */
    public static final String ERROR_KEY = "error";
    /**
     * The key whose value in a reply holds the payload.
     */
    public static final String DATA_KEY = "data";

    /**
     * Built once when the class loads, and the three paths below are built from it at the same
     * time, so changing it later moves none of them.
     */
    private static final String APP_FOLDER = Environment.getExternalStorageDirectory() + "/VideoStatus/";
    public static String videoDownloadPath = APP_FOLDER + "Video/";
    public static String imageDownloadPath = APP_FOLDER + "Image/";
    /** Statuses the user saved. */
    public static String statusDownloadPath = APP_FOLDER + "Status/";
    /** The statuses folder, relative to external storage. */
    public static String statusFolder = "WhatsApp/Media/.Statuses";

    /**
     * Shared by a grid and its detail screen: a position in the grid is an index into these lists,
     * so both must keep the same order.
     */
    public static List<File> statusFiles = new ArrayList<>();
    public static List<File> savedStatusFiles = new ArrayList<>();
}
