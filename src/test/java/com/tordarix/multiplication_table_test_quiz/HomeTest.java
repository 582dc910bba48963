/*
 * Robolectric tests for the home screen, MainActivity: its title, its coloured entries and banner,
 * the more-apps and share actions, the offline alert and the exit prompt. Each test gets a freshly
 * set-up activity through the field, because JUnit makes a new instance for every test method.
 * Started intents are read from Robolectric's queue and dialogs from ShadowAlertDialog.
 */
package com.tordarix.multiplication_table_test_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.tordarix.multiplication_table_test_quiz.activity.MainActivity;
import com.tordarix.multiplication_table_test_quiz.activity.MyApplication;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static int colour(View view) {
        // Throws ClassCastException when the background is not a plain colour, so any other
        // drawable fails the test.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void startsWithTitleColouredEntriesAndBanner() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(home.getString(R.string.app_name),
                ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        int[] colours = home.getResources().getIntArray(R.array.androidcolors);
        // binarySearch needs a sorted array, so the palette is sorted first; a result of 0 or more
        // means the entry's colour is one of the palette's.
        Arrays.sort(colours);
        assertTrue(Arrays.binarySearch(colours, colour(home.findViewById(R.id.TableTest))) >= 0);
        assertTrue(Arrays.binarySearch(colours, colour(home.findViewById(R.id.more_card_view))) >= 0);
        assertTrue(((ViewGroup) home.findViewById(R.id.bottomAddView_lout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void moreAppsCardAndMenuOpenTheStore() {
        home.findViewById(R.id.more_card_view).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only what
        // the menu item starts.
        Intent fromCard = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fromCard.getAction());
        assertTrue(fromCard.getDataString().startsWith("market://search?q=pub:"));
        shadowOf(home).clickMenuItem(R.id.action_moreapp);
        assertEquals(fromCard.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersTheStoreLink() {
        shadowOf(home).clickMenuItem(R.id.action_shareapp);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void notificationAlertsOnlyWhenOffline() {
        shadowOf(home).clickMenuItem(R.id.action_notification);
        // Robolectric starts with an active, connected network, so the first click must show no
        // alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A null active network makes isNetworkAvailable return false, which is the offline case.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(home).clickMenuItem(R.id.action_notification);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the button click posted to the main looper, so the dismissal and any finish
        // have taken effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
