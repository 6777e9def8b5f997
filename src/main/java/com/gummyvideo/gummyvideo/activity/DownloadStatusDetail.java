package com.gummyvideo.gummyvideo.activity;

import com.gummyvideo.gummyvideo.util.ApiConfig;

import java.io.File;
import java.util.List;

/** Shows a saved status, as StatusDetail shows a status. */
public class DownloadStatusDetail extends StatusDetail {

    @Override
    protected List<File> files() {
        // Here the "position" extra indexes the saved list instead.
        return ApiConfig.savedStatusFiles;
    }
}
