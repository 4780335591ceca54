/*
 * Picks one random row from a MyDB table of boy names, girl names, animals, countries, vegetables
 * or fruits for a given letter, and returns its first two columns joined as "first:second". Each
 * getter asks MyDB for a Cursor of candidates and counts it. It returns null when there are none,
 * reads the single row directly when there is one, and otherwise moves to a pseudo-random position
 * first. The cursor is closed before returning, and all getters share the one MyDB that the public
 * constructor creates and opens.
 */
package com.pelvetor.keywords.core;

import android.content.Context;
import android.database.Cursor;

import com.pelvetor.keywords.data.MyDB;

import java.util.Random;

public class RandomWordChooser {
    /**
     * Opened once in the constructor and used by every getter afterwards; the getters never open
     * or close it.
     */
    private MyDB dba;

    /**
     * Private so that no instance exists without a database; the public constructor is the only
     * way to build one.
     */
    private RandomWordChooser(){
    }

    public RandomWordChooser(Context context, String pathToSaveDBFile){
        // The path argument is handed to MyDB unchanged; open() must run here before any of the
        // cursor queries below.
        this.dba = new MyDB(context, pathToSaveDBFile);
        this.dba.open();
    }

    // Returns a random "name:value" row starting with the given letter, or null if there is none
    public String getRandomBoyName(char letter){
        Cursor cursor = dba.allPossibleBoyNames(letter);
        String word = null;
        // The count picks the path: 0 leaves word null, 1 reads the first row, anything larger
        // picks a random index.
        int size = cursor.getCount();
        int randomValue;
        if (size != 0){
            if(size == 1){
                cursor.moveToFirst();
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }else {
                Random r = new Random();
                randomValue = 0;
                try {
                    randomValue = r.nextInt();
                    // The product wraps around on int overflow, and the remainder keeps the sign
                    // of its left operand, so it lies between -(size-1) and size-1; the negation
                    // below brings it into 0..size-1. Example: nextInt gives -7 and size is 5, so
                    // -21 % 5 is -1, which becomes 1, the second row.
                    randomValue = (randomValue * 3) % size;
                    if (randomValue<0){
                        randomValue = randomValue * (-1);
                    }
                }catch (Exception e){}
                // The step above always yields a valid row index, so this move lands on a real
                // row; column 0 and column 1 are then joined with ':'.
                cursor.moveToPosition(randomValue);
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }
        }

        // Closed on every path, including size 0; the returned String is already built and does
        // not need the cursor.
        cursor.close();
        return word;
    }

    /**
     * Same selection as the boy-name getter, over the rows returned by allPossibleGirlNames.
     */
    public String getRandomGirlName(char letter){
        Cursor cursor = dba.allPossibleGirlNames(letter);
        String word = null;
        int size = cursor.getCount();
        int randomValue;
        if (size != 0){
            if(size == 1){
                cursor.moveToFirst();
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }else {
                Random r = new Random();
                randomValue = 0;
                try {
                    randomValue = r.nextInt();
                    randomValue = (randomValue * 3) % size;
                    if (randomValue<0){
                        randomValue = randomValue * (-1);
                    }
                }catch (Exception e){}
                cursor.moveToPosition(randomValue);
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }
        }

        cursor.close();
        return word;
    }

    /**
     * Same selection as the boy-name getter, over the rows returned by allPossibleAnimalNames.
     */
    public String getRandomAnimalName(char letter){
        Cursor cursor = dba.allPossibleAnimalNames(letter);
        String word = null;
        int size = cursor.getCount();
        int randomValue;
        if (size != 0){
            if(size == 1){
                cursor.moveToFirst();
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }else {
                Random r = new Random();
                randomValue = 0;
                try {
                    randomValue = r.nextInt();
                    randomValue = (randomValue * 3) % size;
                    if (randomValue<0){
                        randomValue = randomValue * (-1);
                    }
                }catch (Exception e){}
                cursor.moveToPosition(randomValue);
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }
        }

        cursor.close();
        return word;
    }

    /**
     * Same selection as the boy-name getter, over the rows returned by allPossibleCountryNames.
     */
    public String getRandomCountryName(char letter){
        Cursor cursor = dba.allPossibleCountryNames(letter);
        String word = null;
        int size = cursor.getCount();
        int randomValue;
        if (size != 0){
            if(size == 1){
                cursor.moveToFirst();
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }else {
                Random r = new Random();
                randomValue = 0;
                try {
                    randomValue = r.nextInt();
                    randomValue = (randomValue * 3) % size;
                    if (randomValue<0){
                        randomValue = randomValue * (-1);
                    }
                }catch (Exception e){}
                cursor.moveToPosition(randomValue);
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }
        }

        cursor.close();
        return word;
    }

    /**
     * Same selection as the boy-name getter, over the rows returned by allPossibleVegetableNames.
     */
    public String getRandomVegetableName(char letter){
        Cursor cursor = dba.allPossibleVegetableNames(letter);
        String word = null;
        int size = cursor.getCount();
        int randomValue;
        if (size != 0){
            if(size == 1){
                cursor.moveToFirst();
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }else {
                Random r = new Random();
                randomValue = 0;
                try {
                    randomValue = r.nextInt();
                    randomValue = (randomValue * 3) % size;
                    if (randomValue<0){
                        randomValue = randomValue * (-1);
                    }
                }catch (Exception e){}
                cursor.moveToPosition(randomValue);
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }
        }

        cursor.close();
        return word;
    }

    /**
     * Same selection as the boy-name getter, over the rows returned by allPossibleFruitNames.
     */
    public String getRandomFruitName(char letter){
        Cursor cursor = dba.allPossibleFruitNames(letter);
        String word = null;
        int size = cursor.getCount();
        int randomValue;
        if (size != 0){
            if(size == 1){
                cursor.moveToFirst();
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }else {
                Random r = new Random();
                randomValue = 0;
                try {
                    randomValue = r.nextInt();
                    randomValue = (randomValue * 3) % size;
                    if (randomValue<0){
                        randomValue = randomValue * (-1);
                    }
                }catch (Exception e){}
                cursor.moveToPosition(randomValue);
                word = cursor.getString(0) + ":" + cursor.getString(1);
            }
        }

        cursor.close();
        return word;
    }


}
