/*
 * Robolectric tests of the word rules over the database the start screen builds in @Before. They
 * check SinglePlayerSessionRoundCorrector matching together with its random right words and
 * messages, DatabaseLoader skipping malformed lines from streams and files, MyDB.open failing with
 * SQLiteException, and RandomWordChooser drawing only rows of the given letter.
 */
package com.pelvetor.keywords.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.pelvetor.keywords.KeyWordsTest;
import com.pelvetor.keywords.data.Constants;
import com.pelvetor.keywords.data.MyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The rules that the correction and the training rest on, over the shipped word database. */
@RunWith(RobolectricTestRunner.class)
public class WordRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The files directory is the path the app itself passes to its database classes.
     */
    private final String path = context.getFilesDir().getAbsolutePath();

    @Before
    public void acceptTheLicence() throws InterruptedException {
        // Launching the start screen builds the word database that every test here reads.
        KeyWordsTest.launchAndAccept();
    }

    @Test
    public void correctorFindsAnyRowIgnoringCaseAndPicksARandomRightWord() {
        SinglePlayerSessionRoundCorrector corrector = new SinglePlayerSessionRoundCorrector(context, path);
        // 'A' holds two boy names: the first and the last row are both found
        assertTrue(corrector.checkBoyName('a', "adam"));
        // A successful check also keeps the matched row, so the getters return its name and
        // meaning in the database's spelling.
        assertEquals("Adam", corrector.getBoyCorrectName());
        assertTrue(corrector.checkBoyName('a', "ALAN"));
        assertEquals("handsome", corrector.getBoyCorrectNameMeaning());
        // a word of another letter, or the bare letter, is wrong; the random pick is a right word
        assertFalse(corrector.checkBoyName('a', "benjamin"));
        assertFalse(corrector.checkAnimalName('b', "b"));
        assertTrue(Arrays.asList("Adam", "Alan").contains(corrector.getRandomBoyCorrectName()));
        assertEquals("Bear", corrector.getRandomAnimalCorrectName());
        // no word for the letter: a message and no picture
        assertFalse(corrector.checkVegetableName('q', "quinoa"));
        // With no word for the letter, the random pick is this message with the letter as a
        // capital, and the picture is null.
        assertEquals("Sorry, no name begins with letter Q !", corrector.getRandomVegetableCorrectName());
        assertNull(corrector.getRandomVegetableCorrectNamePic());
        assertFalse(corrector.checkCountryName('x', ""));
        assertNull(corrector.getRandomCountryCorrectNamePic());
    }

    @Test
    public void loaderSkipsALineWithoutNameAndMeaningAndLoadsTheRest() throws Exception {
        MyDB db = new MyDB(context, path);
        db.open();
        DatabaseLoader loader = new DatabaseLoader(db);
        // The blank line and Quincy, which has no ':' and meaning, are skipped, while Quinn:wise
        // is loaded.
        loader.loadingBoyNameTable(new ByteArrayInputStream("\nQuincy\nQuinn:wise\n".getBytes()));
        loader.loadingGirlNameTable(new ByteArrayInputStream("\nQuiana:gentle\n".getBytes()));
        File names = new File(path, "names.txt");
        Files.write(names.toPath(), "\nUriel:light\n".getBytes());
        // The overload taking a path reads the file the same way as a stream.
        loader.loadingBoyNameTable(names.getPath());
        db.close();

        SinglePlayerSessionRoundCorrector corrector = new SinglePlayerSessionRoundCorrector(context, path);
        assertTrue(corrector.checkBoyName('q', "quinn"));
        assertFalse(corrector.checkBoyName('q', "quincy"));
        assertTrue(corrector.checkGirlName('q', "quiana"));
        assertTrue(corrector.checkBoyName('u', "uriel"));
        corrector.close();
    }

    @Test
    public void openingADatabaseThatCannotBeOpenedFailsWithItsOwnError() {
        File file = context.getDatabasePath(Constants.DATABASE_NAME);
        // Deleting the database file and making a directory of that name leaves a path SQLite
        // cannot open; both steps must succeed or the assert fails.
        assertTrue(file.delete() && file.mkdir());
        MyDB db = new MyDB(context, path);
        assertThrows(SQLiteException.class, db::open);
    }

    @Test
    public void randomWordChooserStaysWithinTheWordsOfTheLetter() {
        RandomWordChooser chooser = new RandomWordChooser(context, path);
        Set<String> girls = new HashSet<>();
        for (int i = 0; i < 40; i++) girls.add(chooser.getRandomGirlName('a'));
        // The draws must yield exactly the two girl rows for A, in name:meaning form, and nothing
        // else.
        assertEquals(new HashSet<>(Arrays.asList("Alice:noble", "Anna:grace")), girls);
        // A letter with no row gives null here, where the corrector gives a message.
        assertNull(chooser.getRandomCountryName('x'));
        assertNull(chooser.getRandomVegetableName('q'));
    }
}
