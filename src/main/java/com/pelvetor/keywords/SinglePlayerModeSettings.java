/*
 * Settings screen for a single-player session, showing a banner ad. When Play is pressed, it reads
 * the view-mode and round-length radio buttons and the per-category-letter checkbox. The choices
 * go to the private SharedPreferences file "myDataStorage", the new-session flag in SessionScores
 * is set, and SinglePlayerModeSession starts.
 */
package com.pelvetor.keywords;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetor.keywords.core.SessionScores;

public class SinglePlayerModeSettings extends AppCompatActivity {
    /**
     * modeOfView is 1 for list view and 2 for slide view; countDown is the round length in
     * minutes. Both start at 0 and keep their last value if no button in their group is checked.
     */
    int modeOfView, countDown;
    Button play;
    RadioGroup radioGroupModeView,radioGroupCountdawn;
    RadioButton listViewRB, slideViewRB, rButton1min, rButton3min, rButton5min;
    CheckBox randomLetterCheckBox;
    private AdView mAdMobAdView;
    boolean randomLetterEachWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player_mode_settings);

        // load the banner ad
        mAdMobAdView = (AdView) findViewById(R.id.settingsAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView.loadAd(adRequest);

        play = (Button) findViewById(R.id.btn_play);
        randomLetterCheckBox = (CheckBox) findViewById(R.id.random_letter_check);
        radioGroupModeView = (RadioGroup) findViewById(R.id.radioGroupModeView);
        radioGroupCountdawn = (RadioGroup) findViewById(R.id.radioGroupCountdawn);
        listViewRB = (RadioButton) findViewById(R.id.listViewRB);
        slideViewRB =(RadioButton) findViewById(R.id.slideViewRB);
        rButton1min = (RadioButton) findViewById(R.id.rButton1min);
        rButton3min = (RadioButton) findViewById(R.id.rButton3min);
        rButton5min = (RadioButton) findViewById(R.id.rButton5min);

        play.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){   // whenever the play button is clicked
                startSinglePlayerModeSession();
            }
        });
    }

    private void startSinglePlayerModeSession(){
        Intent intent = new Intent(this, SinglePlayerModeSession.class);

        //getting user ModeOfViewChoice
        if(listViewRB.isChecked()){
            modeOfView = 1;
        }
        if (slideViewRB.isChecked()){
            modeOfView = 2;
        }
        //getting user CountdawnChoice
        if(rButton1min.isChecked()){
            countDown = 1;
        }
        if(rButton3min.isChecked()){
            countDown = 3;
        }
        if(rButton5min.isChecked()){
            countDown = 5;
        }

        if(randomLetterCheckBox.isChecked())
            randomLetterEachWord = true;
        else
            randomLetterEachWord = false;

        // store the data in Android's Shared Preferences
        SharedPreferences prefs = getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();

        // The key spelled countDawn must match what readers of these preferences look up.
        mEditor.putInt("countDawn", countDown);    // put countDawn
        mEditor.putInt("modeOfView", modeOfView);    // put modeOfVew
        mEditor.putBoolean("randomLetterEachWord", randomLetterEachWord);
        // commit() writes synchronously, so the values are stored before the session activity is
        // started.
        mEditor.commit();   // save changes

        SessionScores.setNewSession(true);
        startActivity(intent); // begin Session
    }


    @Override
    public void onBackPressed(){
        super.onBackPressed();

        finish(); // close the activity
    }

}
