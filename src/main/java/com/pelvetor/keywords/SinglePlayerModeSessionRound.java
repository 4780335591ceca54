/*
 * Runs one timed round with six answer fields. It clears the session's new-session flag, pre-fills
 * each field with a starting letter (either one per field or one shared letter), and counts down
 * from the given number of minutes. When the timer ends or Done is pressed, correction() packs
 * every letter and typed answer into an intent for the correction screen. It finishes itself
 * before starting that screen. onPause cancels the timer and finishes, so leaving the screen ends
 * the round without going to correction.
 */
package com.pelvetor.keywords;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvetor.keywords.core.RandomLetterChooser;
import com.pelvetor.keywords.core.SessionScores;

public class SinglePlayerModeSessionRound extends AppCompatActivity {
    private EditText vegetableName;
    private EditText countryName;
    private EditText animalName;
    private EditText girlName;
    private EditText boyName;
    private EditText fruitName;
    private Button done;
    private RandomLetterChooser randomLetterChooser;
    private CountDownTimer countDownTimer;
    private boolean timeIsOver = false;
    private int countDown;


    private String vegetableRandomLetter;
    private String countryRandomLetter;
    private String animalRandomLetter;
    private String girlRandomLetter;
    private String boyRandomLetter;
    private String fruitRandomLetter;
    private String randomLetter;
    private Intent intent;
    private String roundName;
    private boolean randomLetterEachWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player_mode_session_round);
        // Clearing the flag makes SinglePlayerModeSession show scores on resume instead of
        // resetting the whole session.
        SessionScores.setNewSession(false);
        randomLetterChooser = new RandomLetterChooser();
        intent = new Intent(SinglePlayerModeSessionRound.this, SinglePlayerModeSessionRoundCorrection.class);
        // The extras roundName, countDawn (an Integer) and randomLetterEachWord (a Boolean) must
        // all be present; a missing one fails on the cast or the unboxing.
        roundName = (String) getIntent().getExtras().get("roundName");
        intent.putExtra("roundName", roundName);
        boyName = (EditText) findViewById(R.id.male_name_field);
        girlName = (EditText) findViewById(R.id.female_name_field);
        animalName = (EditText) findViewById(R.id.animal_field);
        countryName = (EditText) findViewById(R.id.country_field);
        vegetableName = (EditText) findViewById(R.id.vegetable_field);
        fruitName = (EditText) findViewById(R.id.fruit_field);
        done = (Button) findViewById(R.id.done);
        countDown = (Integer) getIntent().getExtras().get("countDawn");
        // Converts minutes to milliseconds: 5 becomes 5 * 60 * 1000 = 300000.
        countDown = countDown * 60 * 1000;
        randomLetterEachWord = (Boolean) getIntent().getExtras().get("randomLetterEachWord");

        // Each field gets its own letter, and each letter is kept so correction can send it
        // alongside that field's answer.
        if (randomLetterEachWord) {
            boyRandomLetter = randomLetterChooser.getRandomLetter();
            boyName.setText(boyRandomLetter);

            girlRandomLetter = randomLetterChooser.getRandomLetter();
            girlName.setText(girlRandomLetter);

            animalRandomLetter = randomLetterChooser.getRandomLetter();
            animalName.setText(animalRandomLetter);

            countryRandomLetter = randomLetterChooser.getRandomLetter();
            countryName.setText(countryRandomLetter);

            vegetableRandomLetter = randomLetterChooser.getRandomLetter();
            vegetableName.setText(vegetableRandomLetter);

            fruitRandomLetter = randomLetterChooser.getRandomLetter();
            fruitName.setText(fruitRandomLetter);
        } else {
            // A single letter is drawn once and used to start all six fields.
            randomLetter = randomLetterChooser.getRandomLetter();
            boyName.setText(randomLetter);
            girlName.setText(randomLetter);
            animalName.setText(randomLetter);
            countryName.setText(randomLetter);
            vegetableName.setText(randomLetter);
            fruitName.setText(randomLetter);
        }

        // set the countdown timer
        countDownTimer = new CountDownTimer(countDown, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!timeIsOver) {
                    // The title is built from whole minutes plus the leftover seconds, without
                    // zero padding: 125000 ms gives 2 minutes, then (125000 - 120000) / 1000 = 5
                    // seconds, shown as "2:5".
                    int minutes = (int) millisUntilFinished / (60 * 1000);
                    int seconds = (int) (millisUntilFinished - minutes * (60 * 1000)) / 1000;
                    setTitle(roundName + " " + minutes + ":" + seconds);
                } else {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                if (timeIsOver) {
                    setTitle("GOOD LUCK !");
                } else {
                    setTitle("TIME IS OVER !");
                }
                // When the countdown runs out, the current answers are submitted exactly as if
                // Done had been pressed.
                correction();

            }
        }.start();
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so its onFinish cannot call correction() a second
                // time.
                countDownTimer.cancel();
                correction();
            }
        });
    }

    /**
     * Both branches fill the same twelve keys; in shared-letter mode the one letter is repeated
     * under each per-field key, so the correction screen reads the extras the same way.
     */
    private void correction() {
        intent.putExtra("randomLetterEachWord", randomLetterEachWord);
        if (randomLetterEachWord) {
            intent.putExtra("boyRandomLetter", boyRandomLetter);
            intent.putExtra("boyName", boyName.getText().toString());

            intent.putExtra("girlRandomLetter", girlRandomLetter);
            intent.putExtra("girlName", girlName.getText().toString());

            intent.putExtra("animalRandomLetter", animalRandomLetter);
            intent.putExtra("animalName", animalName.getText().toString());

            intent.putExtra("countryRandomLetter", countryRandomLetter);
            intent.putExtra("countryName", countryName.getText().toString());

            intent.putExtra("vegetableRandomLetter", vegetableRandomLetter);
            intent.putExtra("vegetableName", vegetableName.getText().toString());

            intent.putExtra("fruitRandomLetter", fruitRandomLetter);
            intent.putExtra("fruitName", fruitName.getText().toString());
        } else {
            intent.putExtra("boyRandomLetter", randomLetter);
            intent.putExtra("boyName", boyName.getText().toString());

            intent.putExtra("girlRandomLetter", randomLetter);
            intent.putExtra("girlName", girlName.getText().toString());

            intent.putExtra("animalRandomLetter", randomLetter);
            intent.putExtra("animalName", animalName.getText().toString());

            intent.putExtra("countryRandomLetter", randomLetter);
            intent.putExtra("countryName", countryName.getText().toString());

            intent.putExtra("vegetableRandomLetter", randomLetter);
            intent.putExtra("vegetableName", vegetableName.getText().toString());

            intent.putExtra("fruitRandomLetter", randomLetter);
            intent.putExtra("fruitName", fruitName.getText().toString());
        }

        // Finishing first takes the round off the back stack, so Back from the correction screen
        // returns to the session hub.
        finish();
        startActivity(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing cancels the timer so it cannot fire correction() after the screen has been left.
        countDownTimer.cancel();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
