/*
 * Keeps the syllables in one SQLite table that SQLiteOpenHelper creates on the first open, filling
 * it in a single pass over the asset file. It answers one query: all names of a category in slot
 * order. category is the zero-based line number and slot the zero-based word index on that line. A
 * version bump drops the table and rebuilds it from the same asset.
 */
package com.torvivan.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The uyirmei syllables of the 18 consonants. On first open the table is filled from
 * assets/barakhadi.txt: line n (from 0) is consonant n of R.array.vyanjan and of sound b(n+1), its
 * syllables separated by spaces in the order of their 2-second slots in that sound.
 */
public class BarakhadiDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "barakhadi.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SYLLABLES = "syllables";
    private static final String COLUMN_CATEGORY = "category";
    private static final String COLUMN_SLOT = "slot";
    private static final String COLUMN_NAME = "name";
    private static final String DATA_FILE = "barakhadi.txt";

    private Context context;

    public BarakhadiDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or index. Rows are found by the category filter and put in order by slot
        // at query time.
        db.execSQL("CREATE TABLE " + TABLE_SYLLABLES + " (" + COLUMN_CATEGORY + " INTEGER, "
                + COLUMN_SLOT + " INTEGER, " + COLUMN_NAME + " TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(DATA_FILE), "UTF-8"));
            String line;
            int category = 0;
            while ((line = reader.readLine()) != null) {
                // Trimming first stops a leading space from producing an empty first name. An
                // empty line still yields one empty name at slot 0 and uses up a category number.
                String[] names = line.trim().split("\\s+");
                for (int slot = 0; slot < names.length; slot++) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_CATEGORY, category);
                    values.put(COLUMN_SLOT, slot);
                    values.put(COLUMN_NAME, names[slot]);
                    db.insert(TABLE_SYLLABLES, null, values);
                }
                // Example: the third line becomes category 2, and its words get slots 0, 1, 2 and
                // so on.
                category++;
            }
            reader.close();
        } catch (IOException e) {
            // Thrown on, so the creation is rolled back and tried again on the next open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Removes the old rows so that onCreate can fill the table again from the asset file.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SYLLABLES);
        onCreate(db);
    }

    /**
     * The syllables of one consonant, category 0..17 in R.array.vyanjan's order, in slot order.
     */
    public List<String> getNamesByCategory(int category) {
        List<String> names = new ArrayList<String>();
        // The first open triggers onCreate, so the first lookup also reads the whole asset file.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_SYLLABLES, new String[] { COLUMN_NAME },
                COLUMN_CATEGORY + " = ?", new String[] { String.valueOf(category) },
                null, null, COLUMN_SLOT);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        // The connection is closed after every lookup, so the next call opens it again.
        db.close();
        // A category with no rows gives an empty list.
        return names;
    }
}
