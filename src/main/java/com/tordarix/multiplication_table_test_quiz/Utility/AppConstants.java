package com.tordarix.multiplication_table_test_quiz.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class AppConstants {
    public static final String ACTION_FOR = "action_for";
    public static final String MULTIPLICATION_TEST = "multiplication_test";
    public static final String TABLE_NUMBER = "table_number";

    /** The loading dialog with the given message; the caller shows and dismisses it. */
    public static Dialog GetDialog(String message, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
