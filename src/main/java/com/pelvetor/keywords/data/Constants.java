package com.pelvetor.keywords.data;

/**
 * Table and column names used by MyDB. Every table keeps its name in a column called "name". The
 * animal, vegetable and fruit tables keep base64 text in "photo", while COUNTRY_PHOTO maps to
 * "location".
 */
public class Constants {


    /**
     * Holds only static values, so instances carry no state.
     */
    public Constants() {
    }

    /**
     * database name
     */
    public static final String DATABASE_NAME = "keywordsdb";

    /**
     * database version
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * boy table name
     */
    public static final String TABLE_BOY_NAME = "boyName";

    /**
     * girl table name
     */
    public static final String TABLE_GIRL_NAME = "girlName";

    /**
     * animal table name
     */
    public static final String TABLE_ANIMAL_NAME = "animalName";

    /**
     * vegetable table name
     */
    public static final String TABLE_VEGETABLE_NAME = "vegetableName";

    /**
     * fruit table name
     */
    public static final String TABLE_FRUIT_NAME = "fruitName";

    /**
     * country table name
     */
    public static final String TABLE_COUNTRY_NAME = "countryName";

    /**
     * boy name table column
     */
    public static final String BOY_NAME = "name";

    /**
     * boy name description table column
     */
    public static final String BOY_NAME_DESCRIPTION = "description";

    /**
     * girl name table column
     */
    public static final String GIRL_NAME = "name";

    /**
     * girl name description table column
     */
    public static final String GIRL_NAME_DESCRIPTION = "description";

    /**
     * animal name table column
     */
    public static final String ANIMAL_NAME = "name";

    /**
     * animal photo table column
     */
    public static final String ANIMAL_PHOTO = "photo";

    /**
     * vegetable name table column
     */
    public static final String VEGETABLE_NAME = "name";

    /**
     * vegetable photo table column
     */
    public static final String VEGETABLE_PHOTO = "photo";

    /**
     * fruit name table column
     */
    public static final String FRUIT_NAME = "name";

    /**
     * fruit photo table column
     */
    public static final String FRUIT_PHOTO = "photo";

    /**
     * country name table column
     */
    public static final String COUNTRY_NAME = "name";

    /**
     * country photo table column
     */
    public static final String COUNTRY_PHOTO = "location";
}
