/*
 * Builds and shows, in one chained call, a dialog whose title, text and button labels all come
 * from string resources; as it cannot be cancelled, the back key or a touch outside leaves it
 * open, so the user must press a button.
 */
package com.pelvetor.keywords.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvetor.keywords.R;

/**
 * The licence agreement: Accept closes the dialog and the app goes on, Refuse closes the activity.
 */
public class Eula {

    public static void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.eula_title)
                .setMessage(R.string.eula_text)
                .setCancelable(false)
                .setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity passed to show, which is captured as final so this
                        // anonymous listener can reach it.
                        activity.finish();
                    }
                })
                .show();
    }
}
