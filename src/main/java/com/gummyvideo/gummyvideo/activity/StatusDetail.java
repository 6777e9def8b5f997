/*
 * Opens one file from a list at the "position" extra. files() supplies the list, and
 * DownloadStatusDetail overrides only that method to use the saved statuses. A name ending in
 * ".mp4" plays in the VideoView, which is made visible and started at once; any other file loads
 * into the ImageView through Glide.
 */
package com.gummyvideo.gummyvideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gummyvideo.gummyvideo.R;
import com.gummyvideo.gummyvideo.util.ApiConfig;

import java.io.File;
import java.util.List;

/** Shows the status file at extra "position": a video plays, anything else shows as an image. */
public class StatusDetail extends AppCompatActivity {

    /**
     * Subclasses change only this list, and the "position" extra indexes into it.
     */
    protected List<File> files() {
        return ApiConfig.statusFiles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_detail);
        // A missing extra means index 0, and an index outside the list throws
        // IndexOutOfBoundsException.
        File file = files().get(getIntent().getIntExtra("position", 0));
        // The check is case-sensitive, so "clip.MP4" goes to the image branch.
        if (file.getName().endsWith(".mp4")) {
            VideoView videoView = findViewById(R.id.videoView_status_detail);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(file.getPath());
            videoView.start();
        } else {
            ImageView imageView = findViewById(R.id.imageView_status_file);
            Glide.with(this).load(file).placeholder(R.drawable.placeholder_portable).into(imageView);
        }
    }
}
