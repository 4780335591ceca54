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

/** Job 1 and 2: the start screen, its first-launch set-up and the licence. */
@RunWith(RobolectricTestRunner.class)
public class KeyWordsTest {

    static AlertDialog dialog(Class<?> kind) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == kind) return (AlertDialog) d;
        }
        return null;
    }

    @Test
    public void firstLaunchShowsLicenceAndBuildsTheDatabase() throws Exception {
        KeyWords activity = Robolectric.buildActivity(KeyWords.class).setup().get();
        AlertDialog eula = dialog(AlertDialog.class);
        ProgressDialog progress = (ProgressDialog) dialog(ProgressDialog.class);
        assertTrue(eula.isShowing());
        assertEquals("Please wait ...", shadowOf(progress).getTitle());
        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(eula.isShowing());
        for (int i = 0; i < 600 && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertFalse(activity.isFinishing());

        RandomWordChooser chooser = new RandomWordChooser(activity, activity.getFilesDir().getAbsolutePath());
        assertEquals("Zachary:God remembers", chooser.getRandomBoyName('Z'));
        String[] zebra = chooser.getRandomAnimalName('z').split(":");
        assertEquals("Zebra", zebra[0]);
        assertNotNull(new Base64CODEC().convertToBitmap(zebra[1]));
    }

    @Test
    public void refusingTheLicenceClosesTheStartScreen() {
        KeyWords activity = Robolectric.buildActivity(KeyWords.class).setup().get();
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTwoButtonsOpenSettingsAndTraining() {
        KeyWords activity = Robolectric.buildActivity(KeyWords.class).setup().get();
        activity.findViewById(R.id.single_player_mode).performClick();
        assertEquals(SinglePlayerModeSettings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.two_players_mode).performClick();
        assertEquals(TrainingModeSession.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
