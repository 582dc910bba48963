/*
 * Static helpers the screens call for dialogs, store and share intents, a connectivity check,
 * fonts and the quiz store's setup. getMixCapSMSP puts the passphrase into the preferences that
 * the database helper reads it from, so it has to run before the store is opened.
 * InitializeSQLCipher loads SQLCipher's native libraries, which is also needed before any database
 * call.
 */
package com.tordarix.multiplication_table_test_quiz.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.tordarix.multiplication_table_test_quiz.preference.PreferenceConnector;

import net.sqlcipher.database.SQLiteDatabase;

public class CommonFunction {

    /** The adaptive banner size for the screen's width in dp. */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Pixels over density gives dp, truncated: a 1080-pixel-wide screen at density 2.75 gives
        // 392.7, so a 392 dp banner is asked for.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /** Asks before leaving: Yes finishes the activity, No stays. */
    public static void exitAlert_Custom(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /** Opens the store's list of the maker's apps. */
    public static void MoreApps(Activity activity) {
        // startActivity throws when no installed app handles the market: link; that failure is
        // printed and dropped, so the tap simply does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Tordarix")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Offers the app's store link through a share chooser. */
    public static void appShareDialog(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser makes the user pick the sharing app each time rather than falling back to a
        // remembered default.
        activity.startActivity(Intent.createChooser(share, "Share app"));
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which this check turns into
        // false instead of a NullPointerException.
        return info != null && info.isConnected();
    }

    /**
     * A plain notice whose OK button only closes it; it neither re-checks the network nor retries
     * anything.
     */
    public static void networkAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Please check your connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /** Gives every TextView under the group the typeface. */
    public static void setFont(ViewGroup group, Typeface typeface) {
        // Walks the tree depth first; TextView subclasses such as Button or EditText get the
        // typeface too, and nested groups are reached by recursion.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView)
                ((TextView) child).setTypeface(typeface);
            else if (child instanceof ViewGroup)
                setFont((ViewGroup) child, typeface);
        }
    }

    /** Saves the quiz store's passphrase under "AKBEDYbcd", where the quiz reads it. */
    public static String getMixCapSMSP(Context context) {
        String passphrase = "MixCapSqlCipherTableQuiz";
        // writeString uses apply, which updates the in-memory preferences at once, so a readString
        // right after this call already sees the value.
        PreferenceConnector.writeString(context, "AKBEDYbcd", passphrase);
        return passphrase;
    }

    /** Readies SQLCipher before the store is opened. */
    public static void InitializeSQLCipher(Context context, SQLiteDatabase database, String key) {
        // loadLibs loads SQLCipher's native code and must run before any SQLCipher database is
        // opened in the process.
        SQLiteDatabase.loadLibs(context);
    }
}
