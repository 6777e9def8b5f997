/*
 * Keeps a SQLite table of downloads, each row holding a type, a layout and up to three file names.
 * getDownloads reads the rows of one layout, newest first, into MediaItems for MediaAdapter.
 * deleteDownload removes a row matched by both id and type.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/** The downloads the app has recorded: one row per file, by layout. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The file is "downloads.db" at version 1, and onCreate runs only when that database does
        // not yet exist.
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
                + " layout TEXT NOT NULL, video_name TEXT, gif_name TEXT, image_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<MediaItem> getDownloads(String layoutType) {
        List<MediaItem> items = new ArrayList<>();
        // With an AUTOINCREMENT id, ORDER BY id DESC puts the most recently inserted row first,
        // and the layout is bound as a parameter rather than pasted into the SQL.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, type, video_name, gif_name, image_name"
                + " FROM downloads WHERE layout = ? ORDER BY id DESC", new String[]{layoutType})) {
            while (cursor.moveToNext()) {
                // The cursor's column order (id, type, video_name, gif_name, image_name) matches
                // MediaItem's constructor order, so the two must change together.
                items.add(new MediaItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        return items;
    }

    public void deleteDownload(String id, String type) {
        // Both id and type must match, so a mismatched pair deletes nothing.
        getWritableDatabase().delete("downloads", "id = ? AND type = ?", new String[]{id, type});
    }
}
