/*
 * Hosts the screens in frameLayout_main, and a drawer item swaps in the matching screen. toolbar
 * is a static field set in onCreate that fragments use to set their titles. On a fresh start the
 * drawer opens by itself. openScreen maps the tapped item to a fragment and its arguments, tags it
 * with the item's title and closes the drawer.
 */
package com.gummyvideo.gummyvideo.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.settings.DownloadsFragment;
import app.settings.MediaGridFragment;
import app.settings.ReferenceCodeFragment;
import app.settings.SettingFragment;

import com.google.android.material.navigation.NavigationView;
import com.gummyvideo.gummyvideo.R;

/** Holds the toolbar and the container the screens open in; the drawer opens each screen. */
public class MainActivity extends AppCompatActivity {
    /**
     * Static so that fragments can set the title without a reference to this activity; each
     * onCreate reassigns it, so after recreation it points at the new toolbar.
     */
    public static Toolbar toolbar;
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_main);
        // The toggle puts the drawer icon in the toolbar, and syncState, run after the listener is
        // added, matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.navigation_main);
        navigationView.setNavigationItemSelectedListener(this::openScreen);
        // Only on a fresh start; after recreation savedInstanceState is non-null and the drawer
        // keeps its restored state.
        if (savedInstanceState == null) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    private boolean openScreen(MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Downloads always opens with "typeLayout" set to "Landscape".
        if (id == R.id.nav_downloads) {
            fragment = new DownloadsFragment();
            bundle.putString("typeLayout", "Landscape");
        } else if (id == R.id.nav_status || id == R.id.nav_saved_status) {
            fragment = new MediaGridFragment();
            bundle.putString("type", id == R.id.nav_status ? "status" : "saved");
        } else if (id == R.id.nav_reference_code) {
            fragment = new ReferenceCodeFragment();
        } else {
            // Any other item opens SettingFragment.
            fragment = new SettingFragment();
        }
        fragment.setArguments(bundle);
        // Unlike the list screens' add, this replace has no addToBackStack, so back does not undo
        // the switch itself.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_main, fragment, item.getTitle().toString()).commit();
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected.
        return true;
    }
}
