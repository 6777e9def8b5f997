package com.gummyvideo.gummyvideo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** A screen titled by its manifest label that shows the name it is given (extra "name"). */
public class AccountVerification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        // A missing extra shows an empty text.
        name.setText(getIntent().getStringExtra("name"));
        setContentView(name);
    }
}
