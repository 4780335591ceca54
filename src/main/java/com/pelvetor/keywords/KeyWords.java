/*
 * Serves as the launch screen: it wires two image buttons to open the single-player settings
 * screen or TrainingModeSession, and initialises mobile ads. When the database file at a fixed
 * path is missing, it shows the Eula, puts up a progress dialog, and builds the database on a
 * background thread whose body is this activity's own run(). run() then posts the dialog's
 * dismissal back to the UI thread. The preference flag is written as soon as the thread starts,
 * not when the build ends.
 */
package com.pelvetor.keywords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.MobileAds;
import com.pelvetor.keywords.core.Eula;
import com.pelvetor.keywords.data.MyDB;

import java.io.File;

/**
 * Implements Runnable so the activity itself can be handed to the database thread as its body.
 */
public class KeyWords extends AppCompatActivity implements Runnable {
    private ImageButton singlePlayerMode;
    private ImageButton twoPlayersMode;
    /**
     * Assigned only on the first-run branch and stays null otherwise, which is why onDestroy
     * checks for null.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_words);
        singlePlayerMode = (ImageButton) findViewById(R.id.single_player_mode);
        twoPlayersMode = (ImageButton) findViewById(R.id.two_players_mode);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        singlePlayerMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSinglePlayerMode();
            }
        });
        twoPlayersMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTwoPlayersMode();
            }
        });

        // These preferences are only written inside the first-run block below.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The database file's existence is the first-run test, so the Eula and database build
        // repeat on every launch until that file appears.
        if (!(new File("/data/data/com.pelvetor.keywords/databases/keywordsdb").exists())) {
            Eula.show(this);
            // The final true makes the dialog indeterminate, because the build reports no
            // progress.
            progress = ProgressDialog.show(this, "Please wait ...", "Loading ...", true);
            // The thread executes this.run() and builds the database off the UI thread.
            Thread initDatabaseBkgdThread = new Thread(this);
            initDatabaseBkgdThread.setPriority(Thread.MAX_PRIORITY);
            initDatabaseBkgdThread.start();
            // record the fact that the app has been started at least once
            settings.edit().putBoolean("my_first_time", false).commit();
        }

    }

    private void startSinglePlayerMode() {
        Intent intent = new Intent(this, SinglePlayerModeSettings.class);
        startActivity(intent);
    }

    /**
     * Opens TrainingModeSession with no extras.
     */
    private void startTwoPlayersMode() {
        Intent intent = new Intent(this, TrainingModeSession.class);
        startActivity(intent);
    }

    /**
     * Runs on the background thread started in onCreate, so progress is already set before it
     * executes.
     */
    @Override
    public void run() {
        progress.setCanceledOnTouchOutside(false);
        // The MyDB instance is not kept, so only the work done during construction matters here.
        new MyDB(this, getFilesDir().getAbsolutePath());
        // The dismissal is posted to the UI thread because the dialog belongs to that thread.
        runOnUiThread(new Runnable() {
            public void run() {

                progress.dismiss();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The dialog goes with this window, so the later dismiss from run() finds it closed.
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() explicitly after the default back handling.
        finish();
    }


}
