/*
 * Acts as the hub for a three-round single-player session. It loads an ad, resets the three scores
 * in the static SessionScores to -1, and reads the saved settings to build one shared intent for
 * the round screen. Each round button stamps its own roundName onto that intent and starts the
 * round. onResume works together with the round activity through SessionScores: once a round has
 * cleared the new-session flag, played rounds show their score and are disabled. While the flag is
 * still set, the buttons, scores and intent are all reset.
 */
package com.pelvetor.keywords;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetor.keywords.core.SessionScores;

public class SinglePlayerModeSession extends AppCompatActivity {
    /**
     * A single intent is shared by the three round buttons, so each click overwrites the roundName
     * extra before launching.
     */
    private Intent intent;
    private Button firstRound;
    private Button secondRound;
    private Button thirdRound;

    private AdView mAdMobAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player_mode_session);
        mAdMobAdView = (AdView) findViewById(R.id.keyad04);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView.loadAd(adRequest);
        // A score of -1 marks a round as not yet played, and onResume relies on that value.
        SessionScores.setFirstRoundScore(-1);
        SessionScores.setSecondRoundScore(-1);
        SessionScores.setThirdRoundScore(-1);

        SharedPreferences prefs = getSharedPreferences("myDataStorage", MODE_PRIVATE);
        firstRound = (Button) findViewById(R.id.btn_first_round);
        secondRound = (Button) findViewById(R.id.btn_second_round);
        thirdRound = (Button) findViewById(R.id.btn_third_round);
        // The key is spelled "countDawn" here and in SinglePlayerModeSessionRound, so both ends
        // must change together; the value is minutes, and it defaults to -1 when unset.
        int countDown = prefs.getInt("countDawn", -1);
        int modeOfView = prefs.getInt("modeOfView", -1);
        boolean randomLetterEachWord = prefs.getBoolean("randomLetterEachWord", true);
        // Only a modeOfView of 1 selects the form screen; any other value, including the unset
        // default -1, selects the slide view.
        if (modeOfView == 1) {
            intent = new Intent(this, SinglePlayerModeSessionRound.class);
        } else {
            intent = new Intent(this, SinglePlayerModeSessionRoundSlideView.class);
        }
        // These extras are read with unboxing casts in the round screen, so both must be present.
        intent.putExtra("countDawn", countDown);
        intent.putExtra("randomLetterEachWord", randomLetterEachWord);
        firstRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFirstRound();
            }
        });
        secondRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSecondRound();
            }
        });
        thirdRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startThirdRound();
            }
        });
    }

    private void startFirstRound() {
        // The trailing space carries into the round's title: with a minute left, "FIRST ROUND " +
        // " " + "0:59" shows as "FIRST ROUND  0:59".
        intent.putExtra("roundName", "FIRST ROUND ");
        startActivity(intent);
    }

    private void startSecondRound() {
        intent.putExtra("roundName", "SECOND ROUND ");
        startActivity(intent);
    }

    private void startThirdRound() {
        intent.putExtra("roundName", "THIRD ROUND ");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; rounds are started with startActivity, so no result is
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While isNewSession() is false, every round whose score is not -1 shows that score out of 6 (one
        // point per field) and cannot be replayed.
        if (!SessionScores.isNewSession()) {
            if (SessionScores.getFirstRoundScore() != (-1)) {
                firstRound.setText("FIRST ROUND SCORE = " + SessionScores.getFirstRoundScore() + "/6");
                firstRound.setEnabled(false);
            }
            if (SessionScores.getSecondRoundScore() != (-1)) {
                secondRound.setText("SECOND ROUND SCORE = " + SessionScores.getSecondRoundScore() + "/6");
                secondRound.setEnabled(false);
            }
            if (SessionScores.getThirdRoundScore() != (-1)) {
                thirdRound.setText("THIRD ROUND SCORE = " + SessionScores.getThirdRoundScore() + "/6");
                thirdRound.setEnabled(false);
            }
        } else {
            firstRound.setText("FIRST ROUND");
            firstRound.setEnabled(true);
            secondRound.setText("SECOND ROUND");
            secondRound.setEnabled(true);
            thirdRound.setText("THIRD ROUND");
            thirdRound.setEnabled(true);
            SessionScores.setFirstRoundScore((-1));
            SessionScores.setSecondRoundScore((-1));
            SessionScores.setThirdRoundScore((-1));
            SharedPreferences prefs = getSharedPreferences("myDataStorage", MODE_PRIVATE);
            int countDown = prefs.getInt("countDawn", -1);
            int modeOfView = prefs.getInt("modeOfView", -1);
            boolean randomLetterEachWord = prefs.getBoolean("randomLetterEachWord", true);
            if (modeOfView == 1) {
                intent = new Intent(this, SinglePlayerModeSessionRound.class);
            } else {
                intent = new Intent(this, SinglePlayerModeSessionRoundSlideView.class);
            }
            intent.putExtra("countDawn", countDown);
            intent.putExtra("randomLetterEachWord", randomLetterEachWord);

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() explicitly after the default back handling.
        finish();
    }



}
