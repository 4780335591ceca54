/*
 * Robolectric test of the training screen, reached from the start screen's second button. page and
 * text are shared with SinglePlayerModeTest: page turns a ViewPager and returns the view of the
 * fragment at that position, and text reads a TextView on it. The test checks that the pages
 * survive recreation, that every word starts with the boy name's letter, and that the Memorized
 * button restarts the screen.
 */
package com.pelvetor.keywords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The training mode, opened from the start screen's second button. */
@RunWith(RobolectricTestRunner.class)
public class TrainingModeSessionTest {

    /** Turns the pager to a position and returns that page's view. */
    static View page(AppCompatActivity activity, int pagerId, int position) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(position, false);
        // Idling lets the pager add the fragment for the new position before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the one FragmentPagerAdapter gives its fragments, built from the pager id and
        // the position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAWordOfEachCategoryForTheDrawnLetterAndStartsAgain() throws Exception {
        KeyWords start = KeyWordsTest.launchAndAccept();
        start.findViewById(R.id.two_players_mode).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        ActivityController<TrainingModeSession> controller = Robolectric.buildActivity(TrainingModeSession.class, intent).setup();
        String boyName = text(page(controller.get(), R.id.container, 0), R.id.boyGirlName);
        // turned: the restored pages and those made anew show the letter and words it showed
        TrainingModeSession activity = controller.recreate().get();
        assertTrue(activity.findViewById(R.id.container).getHeight() > 0);

        View boy = page(activity, R.id.container, 0);
        assertEquals(boyName, text(boy, R.id.boyGirlName));
        // The boy name's first letter is the round's drawn letter, against which every other page
        // is checked.
        String letter = boyName.substring(0, 1);
        assertTrue(text(boy, R.id.boyGirlNameMeaning).length() > 0);
        assertTrue(text(page(activity, R.id.container, 1), R.id.boyGirlName).startsWith(letter));
        // Positions 2 to 5 hold the categories with pictures; an empty name means no word starts
        // with the letter.
        for (int position = 2; position < 6; position++) {
            View other = page(activity, R.id.container, position);
            String name = text(other, R.id.otherName);
            if (name.isEmpty()) {
                assertEquals("Sorry, no name begins with letter " + letter + " !", text(other, R.id.NoOtherName));
            } else {
                assertTrue(name.startsWith(letter));
                assertNotNull(((ImageView) other.findViewById(R.id.imageView)).getDrawable());
            }
        }

        activity.findViewById(R.id.btn_memorized).performClick();
        // Memorized finishes this screen and starts a new training screen in its place.
        assertTrue(activity.isFinishing());
        assertEquals(TrainingModeSession.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
