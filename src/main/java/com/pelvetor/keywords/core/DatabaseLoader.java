/*
 * Fills the tables of a MyDB from two kinds of source: "name:description" text lines for boy and
 * girl names, and pictures in asset folders for animals, vegetables, fruits and countries. Each
 * picture is decoded to a Bitmap and stored as a Base64 string under a name cut from its file
 * name. Every loader writes through the one MyDB given to the constructor, and the picture loaders
 * share a single Base64CODEC. Read errors are printed, not thrown, and rows already inserted stay
 * in the database.
 */
package com.pelvetor.keywords.core;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvetor.keywords.data.MyDB;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseLoader {

    /**
     * Shared by the four picture loaders to turn each decoded Bitmap into the string passed to the
     * insert calls.
     */
    Base64CODEC bitmapToBase64String = new Base64CODEC();

    /**
     * Not opened here and every insert goes through it, so the caller must pass a MyDB that is
     * ready for writes.
     */
    MyDB dba;

    public DatabaseLoader(MyDB dba) {
        this.dba = dba;
    }

    // Each line has the form "name:description"
    public void loadingBoyNameTable(String filePath) {
        String sCurrentLine;
        // FileReader uses the platform default charset, and try-with-resources closes the file
        // however the loop ends.
        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            while ((sCurrentLine = br.readLine()) != null) {
                // A line without ':' (a blank line too) gives a one-element array: it holds no
                // name and description, so it is skipped and the lines after it still load.
                // Text after a second ':' is dropped: "Ali:noble:high" stores "noble".
                String[] boyName = sCurrentLine.split(":");
                if (boyName.length < 2) continue;
                String name = boyName[0];
                String description = boyName[1];
                dba.insertBoyName(name, description);
            }
        } catch (IOException e) {
            // An IOException ends reading at the failing line; names inserted before it are kept
            // and nothing reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as the path overload, but over a caller-supplied stream decoded with the
     * platform default charset; closing the reader at the end of the try also closes that stream.
     */
    public void loadingBoyNameTable(java.io.InputStream boyNamesFile) {
        String sCurrentLine;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(boyNamesFile))) {
            while ((sCurrentLine = br.readLine()) != null) {
                String[] boyName = sCurrentLine.split(":");
                if (boyName.length < 2) continue;
                String name = boyName[0];
                String description = boyName[1];
                dba.insertBoyName(name, description);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Girl-name counterpart of the stream loader: the same ':' split and skipping of short lines,
     * with rows going to insertGirlName.
     */
    public void loadingGirlNameTable(java.io.InputStream girlNamesFile) {
        String sCurrentLine;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(girlNamesFile))) {
            while ((sCurrentLine = br.readLine()) != null) {
                String[] girlName = sCurrentLine.split(":");
                if (girlName.length < 2) continue;
                String name = girlName[0];
                String description = girlName[1];
                dba.insertGirlName(name, description);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Stores every picture of the asset folder as a Base64 string, keyed by its file name
    public void loadingAnimalNameTable(AssetManager am) {
        // Starts empty so that if listing the folder throws, the loop below runs zero times and
        // nothing is inserted.
        String[] listOfPhotoName = {};
        try {
            listOfPhotoName = am.list("AnimalsPics");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        for (String path : listOfPhotoName) {
            // split takes a regular expression in which '.' matches any character; the name is the
            // text before the first match, so "cat.jpg" gives "cat", and a file name with no match
            // is kept whole.
            String[] animalName = path.split(".jpg");

            String name = animalName[0];
            try {
                // Asset paths are relative to the assets root, so the folder and file name are
                // joined with '/'.
                InputStream inputStream = am.open("AnimalsPics" + "/" + path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String base64StringPhoto = bitmapToBase64String.convertToBase64(bitmap);
            dba.insertAnimalName(name, base64StringPhoto);
        }

    }

    /**
     * Same steps as the animal loader, over the VegetablesPics folder, with rows going to
     * insertVegetableName.
     */
    public void loadingVegetableNameTable(AssetManager am) {
        String[] listOfPhotoName = {};
        try {
            listOfPhotoName = am.list("VegetablesPics");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        for (String path : listOfPhotoName) {
            String[] vegetableName = path.split(".jpg");

            String name = vegetableName[0];
            try {
                InputStream inputStream = am.open("VegetablesPics" + "/" + path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String base64StringPhoto = bitmapToBase64String.convertToBase64(bitmap);
            dba.insertVegetableName(name, base64StringPhoto);
        }

    }

    /**
     * Same steps over the FruitsPics folder, with rows going to insertFruitName.
     */
    public void loadingFruitNameTable(AssetManager am) {
        String[] listOfPhotoName = {};
        try {
            listOfPhotoName = am.list("FruitsPics");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        for (String path : listOfPhotoName) {
            String[] fruitName = path.split(".jpg");

            String name = fruitName[0];
            try {
                InputStream inputStream = am.open("FruitsPics" + "/" + path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String base64StringPhoto = bitmapToBase64String.convertToBase64(bitmap);
            dba.insertFruitName(name, base64StringPhoto);
        }

    }

    /**
     * Same steps over the CountryPics folder; each row pairs the name cut from the file name with
     * the picture as Base64.
     */
    public void loadingCountryNameTable(AssetManager am) {
        String[] listOfPhotoName = {};
        try {
            listOfPhotoName = am.list("CountryPics");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        for (String path : listOfPhotoName) {
            String[] countryName = path.split(".jpg");

            String name = countryName[0];
            try {
                InputStream inputStream = am.open("CountryPics" + "/" + path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String base64StringPhoto = bitmapToBase64String.convertToBase64(bitmap);
            dba.insertCountryName(name, base64StringPhoto);
        }

    }
}
