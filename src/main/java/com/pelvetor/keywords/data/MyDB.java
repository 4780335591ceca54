package com.pelvetor.keywords.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.IOException;

/**
 * Wraps one SQLiteDatabase handle. open() must succeed before any insert, query or close(),
 * because db stays null until then.
 */
public class MyDB {

    private SQLiteDatabase db;
    private final MyDBhelper dbhelper;
    private final Context context;

    public MyDB(Context _context, String pathToSaveDBFile) {
        this.context = _context;
        dbhelper = new MyDBhelper(context, pathToSaveDBFile);
        try {
            // A database file that could not be prepared fails the construction, so no caller
            // goes on with a missing or empty database.
            dbhelper.prepareDatabase();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void close() {
        // Throws NullPointerException if open() never set db.
        db.close();
    }

    /**
     * open the database for reading and writing operations
     */
    public void open() throws SQLiteException {
        // A database that cannot be opened throws its own SQLiteException to the caller, rather
        // than leaving db null for a later NullPointerException.
        db = dbhelper.getReadableDatabase();
    }

    /**
     * add boy name into the boy name table along with the description
     */
    public long insertBoyName(String name, String description) {
        // The result is the new row ID. -1 means failure both when insert() reports it and when an
        // SQLiteException is caught here.
        long rowId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(Constants.BOY_NAME, name);
            values.put(Constants.BOY_NAME_DESCRIPTION, description);

            rowId = db.insert(Constants.TABLE_BOY_NAME, null, values);
        } catch (SQLiteException e) {
            //do nothing
        }

        return rowId;
    }

    /**
     * add girl name into the girl name table along with the description
     */
    public long insertGirlName(String name, String description) {
        long rowId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(Constants.GIRL_NAME, name);
            values.put(Constants.GIRL_NAME_DESCRIPTION, description);

            rowId = db.insert(Constants.TABLE_GIRL_NAME, null, values);
        } catch (SQLiteException e) {
            //do nothing
        }

        return rowId;
    }

    /**
     * add animals into the animals table along with the photo in base64 encoded string
     */
    public long insertAnimalName(String name, String base64StringPhoto) {
        long rowId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(Constants.ANIMAL_NAME, name);
            values.put(Constants.ANIMAL_PHOTO, base64StringPhoto);

            rowId = db.insert(Constants.TABLE_ANIMAL_NAME, null, values);
        } catch (SQLiteException e) {
            //do nothing
        }

        return rowId;
    }

    /**
     * add vegetable into the vegetable table along with the photo in base64 encoded string
     */
    public long insertVegetableName(String name, String base64StringPhoto) {
        long rowId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(Constants.VEGETABLE_NAME, name);
            values.put(Constants.VEGETABLE_PHOTO, base64StringPhoto);

            rowId = db.insert(Constants.TABLE_VEGETABLE_NAME, null, values);
        } catch (SQLiteException e) {
            //do nothing
        }

        return rowId;
    }

    /**
     * add fruit into the fruit table along with the photo in base64 encoded string
     */
    public long insertFruitName(String name, String base64StringPhoto) {
        long rowId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(Constants.FRUIT_NAME, name);
            values.put(Constants.FRUIT_PHOTO, base64StringPhoto);

            rowId = db.insert(Constants.TABLE_FRUIT_NAME, null, values);
        } catch (SQLiteException e) {
            //do nothing
        }

        return rowId;
    }

    /**
     * add country into the country table along with the photo in base64 encoded string
     */
    public long insertCountryName(String name, String base64StringPhoto) {
        long rowId = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(Constants.COUNTRY_NAME, name);
            values.put(Constants.COUNTRY_PHOTO, base64StringPhoto);

            rowId = db.insert(Constants.TABLE_COUNTRY_NAME, null, values);
        } catch (SQLiteException e) {
            //do nothing
        }

        return rowId;
    }

    /**
     * get all distict boy names starting with the given alphabet.
     */
    public Cursor allPossibleBoyNames(char letter) {
        // Passing 'a' builds the argument "a%", a prefix match. SQLite's LIKE ignores ASCII case
        // by default, so "Anna" matches too, and a '%' or '_' char acts as a wildcard. DISTINCT
        // covers every column, so one name stored with two descriptions gives two rows. The caller
        // owns the returned cursor and must close it.
        return db.query(true, Constants.TABLE_BOY_NAME, null, Constants.BOY_NAME + " LIKE ?", new String[]{letter + "%"}, null, null, null, null);
    }

    /**
     * get all distict girl names starting with the given alphabet.
     */
    public Cursor allPossibleGirlNames(char letter) {
        return db.query(true, Constants.TABLE_GIRL_NAME, null, Constants.GIRL_NAME + " LIKE ?", new String[]{letter + "%"}, null, null, null, null);
    }

    /**
     * get all distict animal names starting with the given alphabet.
     */
    public Cursor allPossibleAnimalNames(char letter) {
        // Same prefix, case and DISTINCT rules as allPossibleBoyNames.
        return db.query(true, Constants.TABLE_ANIMAL_NAME, null, Constants.ANIMAL_NAME + " LIKE ?", new String[]{letter + "%"}, null, null, null, null);
    }

    /**
     * get all distict vegetable names starting with the given alphabet.
     */
    public Cursor allPossibleVegetableNames(char letter) {
        return db.query(true, Constants.TABLE_VEGETABLE_NAME, null, Constants.VEGETABLE_NAME + " LIKE ?", new String[]{letter + "%"}, null, null, null, null);
    }

    /**
     * get all distict fruit names starting with the given alphabet.
     */
    public Cursor allPossibleFruitNames(char letter) {
        return db.query(true, Constants.TABLE_FRUIT_NAME, null, Constants.FRUIT_NAME + " LIKE ?", new String[]{letter + "%"}, null, null, null, null);
    }

    /**
     * get all distict country names starting with the given alphabet.
     */
    public Cursor allPossibleCountryNames(char letter) {
        // The whole row is returned, so the "location" column comes back with each name.
        return db.query(true, Constants.TABLE_COUNTRY_NAME, null, Constants.COUNTRY_NAME + " LIKE ?", new String[]{letter + "%"}, null, null, null, null);
    }
}
