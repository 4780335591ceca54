/*
 * Robolectric tests of the single-player flow, each starting behind a licence accepted through
 * KeyWordsTest. session drives the settings screen and builds the session it starts; the round
 * tests build SinglePlayerModeSessionRound or its slide-view variant straight from roundIntent and
 * read the extras they hand to SinglePlayerModeSessionRoundCorrection; correct builds that
 * correction from chosen letters and answers. The correction writes the round's score into the
 * static SessionScores, which the session screen reads when it resumes, so tests that check a
 * score set it to -1 first.
 */
package com.pelvetor.keywords;

import static com.pelvetor.keywords.TrainingModeSessionTest.page;
import static com.pelvetor.keywords.TrainingModeSessionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvetor.keywords.core.RandomWordChooser;
import com.pelvetor.keywords.core.SessionScores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Settings, the session of three rounds, the form and slide rounds and the correction. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerModeTest {
    /**
     * Prefixes of the intent extra keys, as in boyRandomLetter and boyName; their order must match
     * FIELDS, rightWords and the correction's pages 1 to 6.
     */
    private static final String[] CATEGORIES = {"boy", "girl", "animal", "country", "vegetable", "fruit"};
    private static final int[] FIELDS = {R.id.male_name_field, R.id.female_name_field, R.id.animal_field,
            R.id.country_field, R.id.vegetable_field, R.id.fruit_field};

    /**
     * Takes, and so consumes, the activity's next started intent and checks its target class; a
     * later call sees only a later launch.
     */
    private static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private KeyWords start;

    @Before
    public void acceptTheLicence() throws InterruptedException {
        start = KeyWordsTest.launchAndAccept();
    }

    /** Opens the settings from the start screen, stores them and returns the session they open. */
    private ActivityController<SinglePlayerModeSession> session(int viewButton, boolean letterEachField) {
        // Picks the view button, the one-minute timer and the letter option, then presses Play;
        // the settings are stored and reach the rounds as intent extras.
        start.findViewById(R.id.single_player_mode).performClick();
        SinglePlayerModeSettings settings = Robolectric.buildActivity(SinglePlayerModeSettings.class,
                next(start, SinglePlayerModeSettings.class)).setup().get();
        settings.findViewById(viewButton).performClick();
        settings.findViewById(R.id.rButton1min).performClick();
        ((CheckBox) settings.findViewById(R.id.random_letter_check)).setChecked(letterEachField);
        settings.findViewById(R.id.btn_play).performClick();
        // setup runs the session through create, start and resume; the controller is returned so
        // tests can stop and resume it.
        return Robolectric.buildActivity(SinglePlayerModeSession.class, next(settings, SinglePlayerModeSession.class)).setup();
    }

    private static Intent firstRound(SinglePlayerModeSession session, Class<?> expected) {
        session.findViewById(R.id.btn_first_round).performClick();
        return next(session, expected);
    }

    @Test
    public void settingsAreStoredAndOpenTheSession() {
        session(R.id.listViewRB, false);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);
        // The defaults 0 and true differ from what was chosen, so these values can only come from
        // the stored settings: 1 for the list view and 1 for the one-minute timer.
        assertEquals(1, prefs.getInt("modeOfView", 0));
        assertEquals(1, prefs.getInt("countDawn", 0));
        assertFalse(prefs.getBoolean("randomLetterEachWord", true));
    }

    @Test
    public void sessionOpensTheChosenRoundAndShowsItsScoreOnceCorrected() {
        ActivityController<SinglePlayerModeSession> controller = session(R.id.listViewRB, false);
        Intent round = firstRound(controller.get(), SinglePlayerModeSessionRound.class);
        // The round name keeps a trailing space because screens append to it: THIRD ROUND plus
        // CORRECTION gives the correction title checked further down.
        assertEquals("FIRST ROUND ", round.getStringExtra("roundName"));
        assertEquals(1, round.getIntExtra("countDawn", 0));
        assertFalse(round.getBooleanExtra("randomLetterEachWord", true));

        SinglePlayerModeSessionRound roundActivity = Robolectric.buildActivity(SinglePlayerModeSessionRound.class, round).setup().get();
        // Done with nothing typed still hands the round over to the correction.
        roundActivity.findViewById(R.id.done).performClick();
        Intent correction = next(roundActivity, SinglePlayerModeSessionRoundCorrection.class);
        // The session is stopped while the correction runs and restarted after it, as on a device,
        // so resuming it shows the score the correction has just stored.
        controller.pause().stop();
        Robolectric.buildActivity(SinglePlayerModeSessionRoundCorrection.class, correction).setup();
        controller.restart().start().resume();

        Button first = (Button) controller.get().findViewById(R.id.btn_first_round);
        assertEquals("FIRST ROUND SCORE = " + SessionScores.getFirstRoundScore() + "/6", first.getText().toString());
        // -1 marks a round not yet scored, so 0 or more shows the correction wrote this score.
        assertTrue(SessionScores.getFirstRoundScore() >= 0);
        assertFalse(first.isEnabled());
        assertTrue(((Button) controller.get().findViewById(R.id.btn_second_round)).isEnabled());

        // a new session from the settings resets the rounds, and the slide view is now chosen
        controller.pause().stop();
        // Opening the settings again, now with the slide view and one letter per field, starts a
        // new session; resuming the old one shows the first round's button and score reset.
        SinglePlayerModeSession fresh = session(R.id.slideViewRB, true).get();
        controller.restart().start().resume();
        assertEquals("FIRST ROUND", first.getText().toString());
        assertTrue(first.isEnabled());
        assertEquals(-1, SessionScores.getFirstRoundScore());
        // With the slide view chosen, the same first-round button now opens the slide-view round.
        firstRound(fresh, SinglePlayerModeSessionRoundSlideView.class);
    }

    /** For each category a right word for its letter, or null where none begins with it. */
    private static String[] rightWords(android.app.Activity activity, String[] letters) {
        // Draws one right word per category for its letter; chooser rows read name:extra, so only
        // the part before ':' is kept, and a letter without a word stays null.
        RandomWordChooser chooser = new RandomWordChooser(activity, activity.getFilesDir().getAbsolutePath());
        String[] words = {chooser.getRandomBoyName(letters[0].charAt(0)), chooser.getRandomGirlName(letters[1].charAt(0)),
                chooser.getRandomAnimalName(letters[2].charAt(0)), chooser.getRandomCountryName(letters[3].charAt(0)),
                chooser.getRandomVegetableName(letters[4].charAt(0)), chooser.getRandomFruitName(letters[5].charAt(0))};
        for (int i = 0; i < 6; i++) words[i] = words[i] == null ? null : words[i].split(":")[0];
        return words;
    }

    private static Intent roundIntent(Class<?> round, boolean letterEachField) {
        // Builds a round intent without the settings screen: countDawn 1 sets the one-minute
        // timer, and letterEachField chooses one letter per field or one letter shared by all.
        return new Intent(RuntimeEnvironment.getApplication(), round).putExtra("roundName", "SECOND ROUND ")
                .putExtra("countDawn", 1).putExtra("randomLetterEachWord", letterEachField);
    }

    @Test
    public void formRoundSendsLettersAndAnswersOnDoneOrWhenTimeRunsOut() {
        SinglePlayerModeSessionRound round = Robolectric.buildActivity(SinglePlayerModeSessionRound.class,
                roundIntent(SinglePlayerModeSessionRound.class, true)).setup().get();
        String[] letters = new String[6];
        for (int i = 0; i < 6; i++) {
            // Each field starts out holding its drawn letter, a single capital from A to Z.
            letters[i] = ((EditText) round.findViewById(FIELDS[i])).getText().toString();
            assertTrue(letters[i].matches("[A-Z]"));
        }
        String[] words = rightWords(round, letters);
        ((EditText) round.findViewById(R.id.male_name_field)).setText(words[0]);
        ((EditText) round.findViewById(R.id.animal_field)).setText(words[2]);
        ((EditText) round.findViewById(R.id.fruit_field)).setText("-");
        // The girl field was left as drawn, so its answer is the bare letter; the fruit answer '-'
        // goes on unchanged.
        round.findViewById(R.id.done).performClick();
        Bundle extras = next(round, SinglePlayerModeSessionRoundCorrection.class).getExtras();
        assertEquals("SECOND ROUND ", extras.getString("roundName"));
        // Letter extras are keyed by category plus RandomLetter, in the order of CATEGORIES and
        // FIELDS.
        for (int i = 0; i < 6; i++) assertEquals(letters[i], extras.getString(CATEGORIES[i] + "RandomLetter"));
        assertEquals(words[0], extras.getString("boyName"));
        assertEquals(letters[1], extras.getString("girlName"));
        assertEquals(words[2], extras.getString("animalName"));
        assertEquals("-", extras.getString("fruitName"));

        SinglePlayerModeSessionRound timed = Robolectric.buildActivity(SinglePlayerModeSessionRound.class,
                roundIntent(SinglePlayerModeSessionRound.class, false)).setup().get();
        ((EditText) timed.findViewById(R.id.country_field)).setText("Peru");
        // Thirty seconds into the one-minute round the title shows the round name and the time
        // left as 0:ss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(timed.getTitle().toString().matches("SECOND ROUND +0:[0-9]+"));
        // Another 31 seconds makes 61, past the minute, so the round ends by itself and sends what
        // was typed, here Peru as the country.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Peru", next(timed, SinglePlayerModeSessionRoundCorrection.class).getStringExtra("countryName"));
    }

    @Test
    public void slideRoundSendsWhatIsTypedIntoThePages() {
        SinglePlayerModeSessionRoundSlideView round = Robolectric.buildActivity(SinglePlayerModeSessionRoundSlideView.class,
                roundIntent(SinglePlayerModeSessionRoundSlideView.class, false)).setup().get();
        // Each slide-view page has its own name_field, filled in advance with the letter; with one
        // letter for the round, page 0's letter holds for all six categories.
        EditText boy = (EditText) page(round, R.id.container, 0).findViewById(R.id.name_field);
        String letter = boy.getText().toString();
        String[] words = rightWords(round, new String[]{letter, letter, letter, letter, letter, letter});
        boy.setText(words[0]);
        ((EditText) page(round, R.id.container, 5).findViewById(R.id.name_field)).setText(words[5]);
        // Only pages 0 and 5 were typed into, so the other categories, girl among them, send the
        // bare letter.
        round.findViewById(R.id.done).performClick();
        Bundle extras = next(round, SinglePlayerModeSessionRoundCorrection.class).getExtras();
        for (String category : CATEGORIES) assertEquals(letter, extras.getString(category + "RandomLetter"));
        assertEquals(words[0], extras.getString("boyName"));
        assertEquals(letter, extras.getString("girlName"));
        assertEquals(words[5], extras.getString("fruitName"));
    }

    /**
     * Builds the correction straight from answers, each pair being a category's letter and the
     * typed word, in CATEGORIES order.
     */
    private static SinglePlayerModeSessionRoundCorrection correct(String roundName, boolean letterEachField, String[][] answers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePlayerModeSessionRoundCorrection.class)
                .putExtra("roundName", roundName).putExtra("randomLetterEachWord", letterEachField);
        for (int i = 0; i < 6; i++) {
            intent.putExtra(CATEGORIES[i] + "RandomLetter", answers[i][0]).putExtra(CATEGORIES[i] + "Name", answers[i][1]);
        }
        return Robolectric.buildActivity(SinglePlayerModeSessionRoundCorrection.class, intent).setup().get();
    }

    @Test
    public void correctionCountsTheRightAnswersAndShowsASlideForEachCategory() {
        // Setting -1 first means the 4 below can only come from this correction.
        SessionScores.setThirdRoundScore(-1);
        // Cat for letter B and the empty answer for Q are the two misses; case is ignored in the
        // rest.
        SinglePlayerModeSessionRoundCorrection activity = correct("THIRD ROUND ", true, new String[][]{
                {"Z", "zachary"}, {"A", "ANNA"}, {"B", "Cat"}, {"X", "x"}, {"Q", ""}, {"K", "Kiwi"}});
        // boy, girl and fruit are right, and a country letter X gives a point
        assertEquals(4, SessionScores.getThirdRoundScore());
        assertEquals("THIRD ROUND CORRECTION", activity.getTitle().toString());

        int pager = R.id.containerr;
        // A height above zero shows the pager was laid out, not only created.
        assertTrue(activity.findViewById(pager).getHeight() > 0);
        // Page 0 is a summary; pages 1 to 6 follow the order of CATEGORIES.
        assertEquals("GOOD !", text(page(activity, pager, 0), R.id.boyGirlName));
        View boy = page(activity, pager, 1);
        assertEquals("Correct male name", text(boy, R.id.slideTitle));
        // A right answer comes back in the database's spelling, so zachary shows as Zachary.
        assertEquals("Zachary", text(boy, R.id.boyGirlName));
        assertEquals("God remembers", text(boy, R.id.boyGirlNameMeaning));
        assertEquals("Anna", text(page(activity, pager, 2), R.id.boyGirlName));
        View animal = page(activity, pager, 3);
        assertEquals("Random correct animal name", text(animal, R.id.slideTitle));
        // The wrong answer Cat is replaced by a random right word for B.
        assertEquals("Bear", text(animal, R.id.otherName));
        View country = page(activity, pager, 4);
        assertEquals("Point for free !", text(country, R.id.otherName));
        // Both messages name the letter as a capital; the country page also shows the free point.
        assertEquals("Sorry, no name begins with letter X !", text(country, R.id.NoOtherName));
        assertEquals("Sorry, no name begins with letter Q !", text(page(activity, pager, 5), R.id.NoOtherName));
        assertEquals("Kiwi", text(page(activity, pager, 6), R.id.otherName));
    }

    @Test
    public void sharedLetterXGivesCountryAndVegetableTheirPoints() {
        SessionScores.setSecondRoundScore(-1);
        SinglePlayerModeSessionRoundCorrection activity = correct("SECOND ROUND ", false, new String[][]{
                {"X", "xavier"}, {"X", "X"}, {"X", "Xerus"}, {"X", "X"}, {"X", "X"}, {"X", "Xigua"}});
        assertEquals(4, SessionScores.getSecondRoundScore());
        // Four points with every letter X: the free country and vegetable points plus boy and
        // animal, as the girl and fruit pages show a right word other than the X and Xigua typed.
        assertEquals("Ximenia", text(page(activity, R.id.containerr, 6), R.id.otherName));
        assertEquals("Xena", text(page(activity, R.id.containerr, 2), R.id.boyGirlName));
    }
}
