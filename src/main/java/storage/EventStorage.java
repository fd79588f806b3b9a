package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.EventEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage events kept on disk until they are delivered: one SQLite database per tag, at most
 * maxEntries rows (the oldest go first), read back in batches of batchSize.
 */
public final class EventStorage extends SQLiteOpenHelper {
    private static final String TABLE = "events";

    public int maxEntries;
    public int batchSize = 100;

    public EventStorage(int maxEntries, Context context, String tag) {
        super(context, tag + ".db", null, 1);
        this.maxEntries = maxEntries;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Replaces what is stored with the given entries (the newest maxEntries of them).
     */
    public synchronized void replaceEntries(List<EventEntry> entries) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            int start = Math.max(0, entries.size() - maxEntries);
            for (int i = start; i < entries.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("json", entries.get(i).json);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every stored entry, oldest first, read batchSize rows at a time.
     */
    public synchronized ArrayList<EventEntry> getEntries() {
        ArrayList<EventEntry> entries = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        long lastId = -1;
        while (true) {
            int read = 0;
            try (Cursor cursor = db.query(TABLE, new String[]{"id", "json"}, "id > ?",
                new String[]{String.valueOf(lastId)}, null, null, "id", String.valueOf(batchSize))) {
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                    entries.add(new EventEntry(cursor.getString(1)));
                    read++;
                }
            }
            if (read < batchSize) {
                return entries;
            }
        }
    }

    public synchronized void deleteAllEntries() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
