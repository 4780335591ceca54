/*
 * Robolectric tests of the start screen. launch builds KeyWords, waits for the progress dialog of
 * its first-launch database build to close, and returns with the licence still showing; press
 * clicks a licence button; launchAndAccept chains the two and is the entry point the other test
 * classes share. The tests check that Accept keeps the screen open over a filled database, that
 * Refuse finishes it, and that each main button starts its activity.
 */
package com.pelvetor.keywords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.pelvetor.keywords.core.Base64CODEC;
import com.pelvetor.keywords.core.RandomWordChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start screen, its first-launch set-up and the licence. */
@RunWith(RobolectricTestRunner.class)
public class KeyWordsTest {

    /**
     * Compares exact runtime classes, so asking for AlertDialog skips the ProgressDialog subclass;
     * returns the first match among the dialogs shown so far, or null.
     */
    static AlertDialog dialog(Class<?> kind) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == kind) return (AlertDialog) d;
        }
        return null;
    }

    /** Launches the start screen as Android does and waits for its background database build. */
    static KeyWords launch() throws InterruptedException {
        KeyWords activity = Robolectric.buildActivity(KeyWords.class).setup().get();
        ProgressDialog progress = (ProgressDialog) dialog(ProgressDialog.class);
        assertEquals("Please wait ...", shadowOf(progress).getTitle());
        // Polls at most 600 times at 100 ms each, about a minute, idling the main looper on each
        // pass so work posted to it, such as closing the progress dialog, can run; a build still
        // going after that fails the check below.
        for (int i = 0; i < 600 && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        return activity;
    }

    private static void press(int button) {
        dialog(AlertDialog.class).getButton(button).performClick();
        // Runs what the click posted to the main thread before the caller makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every other test starts here, behind the accepted licence. */
    public static KeyWords launchAndAccept() throws InterruptedException {
        KeyWords activity = launch();
        press(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    @Test
    public void firstLaunchShowsLicenceAndBuildsTheDatabase() throws Exception {
        KeyWords activity = launch();
        AlertDialog eula = dialog(AlertDialog.class);
        assertTrue(eula.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(eula.isShowing());
        assertFalse(activity.isFinishing());

        RandomWordChooser chooser = new RandomWordChooser(activity, activity.getFilesDir().getAbsolutePath());
        assertEquals("Zachary:God remembers", chooser.getRandomBoyName('Z'));
        // Animal rows hold the name before ':' and a Base64 picture after it, so zebra[1] must
        // decode to a bitmap.
        String[] zebra = chooser.getRandomAnimalName('z').split(":");
        assertEquals("Zebra", zebra[0]);
        assertNotNull(new Base64CODEC().convertToBitmap(zebra[1]));
    }

    @Test
    public void refusingTheLicenceClosesTheStartScreen() throws Exception {
        KeyWords activity = launch();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTwoButtonsOpenSettingsAndTraining() throws Exception {
        KeyWords activity = launchAndAccept();
        activity.findViewById(R.id.single_player_mode).performClick();
        assertEquals(SinglePlayerModeSettings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the launch
        // from the second click.
        activity.findViewById(R.id.two_players_mode).performClick();
        assertEquals(TrainingModeSession.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
