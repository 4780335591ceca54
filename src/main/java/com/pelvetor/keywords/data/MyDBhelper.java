package com.pelvetor.keywords.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvetor.keywords.core.DatabaseLoader;

import java.io.IOException;

/**
 * Opens the word database, the app's databases/keywordsdb, and builds it from the assets when the
 * file is absent. Each table holds the name first, then its description, photo or location.
 */
public class MyDBhelper extends SQLiteOpenHelper {
    private final Context context;
    private final String pathToSaveDBFile;

    public MyDBhelper(Context context, String pathToSaveDBFile) {
        super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
        this.context = context;
        this.pathToSaveDBFile = pathToSaveDBFile;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, Constants.TABLE_BOY_NAME, Constants.BOY_NAME, Constants.BOY_NAME_DESCRIPTION);
        createTable(db, Constants.TABLE_GIRL_NAME, Constants.GIRL_NAME, Constants.GIRL_NAME_DESCRIPTION);
        createTable(db, Constants.TABLE_ANIMAL_NAME, Constants.ANIMAL_NAME, Constants.ANIMAL_PHOTO);
        createTable(db, Constants.TABLE_VEGETABLE_NAME, Constants.VEGETABLE_NAME, Constants.VEGETABLE_PHOTO);
        createTable(db, Constants.TABLE_FRUIT_NAME, Constants.FRUIT_NAME, Constants.FRUIT_PHOTO);
        createTable(db, Constants.TABLE_COUNTRY_NAME, Constants.COUNTRY_NAME, Constants.COUNTRY_PHOTO);
    }

    private static void createTable(SQLiteDatabase db, String table, String name, String value) {
        db.execSQL("CREATE TABLE " + table + " (" + name + " TEXT NOT NULL, " + value + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates the database file and fills it from the shipped assets when it is absent; a present
     * file is left as it is. One build at a time: a caller that comes during a build, such as the
     * thread of a recreated start screen, waits for it and then finds the file filled.
     */
    public void prepareDatabase() throws IOException {
        synchronized (MyDBhelper.class) {
            if (context.getDatabasePath(Constants.DATABASE_NAME).exists()) {
                return;
            }
            getWritableDatabase().close();
            MyDB dba = new MyDB(context, pathToSaveDBFile);
            dba.open();
            DatabaseLoader loader = new DatabaseLoader(dba);
            AssetManager assets = context.getAssets();
            loader.loadingBoyNameTable(assets.open("boyNames.txt"));
            loader.loadingGirlNameTable(assets.open("girlNames.txt"));
            loader.loadingAnimalNameTable(assets);
            loader.loadingVegetableNameTable(assets);
            loader.loadingFruitNameTable(assets);
            loader.loadingCountryNameTable(assets);
            dba.close();
        }
    }
}
