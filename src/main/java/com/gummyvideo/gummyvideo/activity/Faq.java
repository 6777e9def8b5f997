package com.gummyvideo.gummyvideo.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A screen titled by its manifest label; nothing in this code asks more of it. */
public class Faq extends AppCompatActivity {
}
