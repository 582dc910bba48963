/*
 * Home screen of the quiz app. onCreate opens the database helper and styles the screen. It reads
 * the installed version name and starts a background fetch of the store page. It then sets up two
 * animated, randomly coloured entries and loads a banner ad. GetVersionCode scrapes the online
 * version name off the UI thread; back on the UI thread, compareVersions decides whether
 * updateAlert shows a dialog that can hand off to gotoMarket. mcontext must be set before
 * loadBanner or updateAlert run, and initView must find bottomAdView before LoadAdd adds the ad to
 * it.
 */
package com.tordarix.multiplication_table_test_quiz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tordarix.multiplication_table_test_quiz.R;
import com.tordarix.multiplication_table_test_quiz.Utility.AppConstants;
import com.tordarix.multiplication_table_test_quiz.Utility.CommonFunction;
import com.tordarix.multiplication_table_test_quiz.db.SqlLiteDbHelper;

import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout moreCardView;
    SqlLiteDbHelper dbHelper;
    Animation moveLeftRightAnimation, moveRightLeftAnimation;
    private Activity mcontext;
    Dialog loadingDialog = null;
    private static final String TAG = "FireBase Login";

    FrameLayout bottomAdView;
    private AdView adView;

    private String currentVersion;
    private TextView toolbarTitle;
    private Button tableTestButton;

    public static SQLiteDatabase database;

    /**
     * Sets the child-directed, under-age-consent and G-rating flags globally before initialize, so
     * they apply to every later ad request. It then builds the main banner, attaches it to
     * bottomAdView and loads it. It needs initView to have run first, or bottomAdView is null.
     */
    private void LoadAdd() {

        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();

        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-","onInitializationComplete");
            }
        });
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bottomAdView.addView(adView);
        loadBanner();
    }

    private void initView() {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        tableTestButton = findViewById(R.id.TableTest);
        bottomAdView = findViewById(R.id.bottomAddView_lout);
        moreCardView = findViewById(R.id.more_card_view);

        // Each pick is an independent index from 0 to length-1, so both views can get the same
        // colour; with five colours, for example, nextInt(5) yields 0 to 4 for each.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        int randomAndroidColor2 = androidColors[new Random().nextInt(androidColors.length)];
        tableTestButton.setBackgroundColor(randomAndroidColor);
        moreCardView.setBackgroundColor(randomAndroidColor2);

        // The animations are loaded in onCreate before initView is called; starting them any
        // earlier would hand null to startAnimation.
        tableTestButton.startAnimation(moveLeftRightAnimation);
        moreCardView.startAnimation(moveRightLeftAnimation);
        // Both views share this activity's onClick, which tells them apart by reference.
        tableTestButton.setOnClickListener(this);
        moreCardView.setOnClickListener(this);
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        CommonFunction commonFunction = new CommonFunction();
        // The adaptive size is computed from mcontext, so this must run after onCreate has set
        // that field.
        AdSize adSize = commonFunction.getAdSize(mcontext);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Shows a titleless dialog naming new_Version, with its own banner ad that is destroyed when
     * the dialog is dismissed.
     */
    private void updateAlert(String new_Version) {
        final Dialog newVersionDialog = new Dialog(mcontext);
        // The transparent window background means only the update_dialog layout's own background
        // is drawn.
        newVersionDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        newVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newVersionDialog.setContentView(R.layout.update_dialog);

        TextView txtVersionDetail = newVersionDialog
                .findViewById(R.id.txt_version_detail);
        txtVersionDetail
                .setText(String.format("A new version(V" + new_Version
                        + ") of the app is available! \n\nDo you want to update it now?"));
        final Button btn_updatenow = newVersionDialog
                .findViewById(R.id.btn_updatenow);
        Button btn_no = newVersionDialog.findViewById(R.id.btn_no);

        FrameLayout bottomAdView = newVersionDialog.findViewById(R.id.resultAddView_lout);

        AdView adView = new AdView(mcontext);

        adView.setAdUnitId(mcontext.getResources().getString(R.string.banner_ad_unit_id));
        bottomAdView.addView(adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        CommonFunction commonFunction = new CommonFunction();
        AdSize adSize = commonFunction.getAdSize(mcontext);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // Dismissal covers both buttons and any other dismiss path, so the dialog's ad view is
        // released in one place.
        newVersionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adView.destroy();
            }
        });

        btn_updatenow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismissing first destroys the dialog's ad before the store is opened.
                newVersionDialog.dismiss();
                gotoMarket();

            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                newVersionDialog.dismiss();
            }
        });
        newVersionDialog.show();
    }
    /**
     * Opens this package's store listing through a market: URI. If no app handles it,
     * startActivity throws and the exception is only logged, so the user sees nothing.
     */
    public void gotoMarket() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName()));
            startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the online version name on a background thread. The comparison runs in onPostExecute
     * on the UI thread, because updateAlert builds views.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                // Blocking HTTP GET of the store page with a 30000 ms (30 s) timeout. Any network
                // or parse failure is caught below and leaves newVersion null.
                Document document = Jsoup
                        .connect(
                                "https://play.google.com/store/apps/details?id="
                                        + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent(
                                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                if (document != null) {
                    // Finds every element whose own text contains the label and reads its
                    // siblings' text. The loops keep overwriting, so the result is the last
                    // sibling of the last match, or null if nothing matched.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            try {
                // A null or empty result, from a failed fetch or no match, skips the comparison
                // entirely.
                if (onlineVersion != null && !onlineVersion.isEmpty()) {
                    // Compared part by part as numbers, e.g. online "1.10" against current "1.9"
                    // shows the dialog. A part that is not a number, as in "Varies with device",
                    // throws NumberFormatException, which is caught, so no dialog appears.
                    if (compareVersions(currentVersion, onlineVersion) < 0) {
                        updateAlert(onlineVersion);
                    }
                }
                // Logged whether or not a dialog was shown.
                Log.e("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Compares dotted version names part by part as numbers; a missing part counts as 0. */
    private static int compareVersions(String first, String second) {
        // For example, "1.2" against "1.2.0" compares 1 with 1, 2 with 2, then the missing third
        // part as 0 against 0, giving 0.
        String[] firstParts = first.split("\\."), secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int diff = Integer.compare(i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0,
                    i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0);
            // Returns Integer.compare's sign at the first differing part: negative when first is
            // older, positive when it is newer.
            if (diff != 0)
                return diff;
        }
        return 0;
    }

    /**
     * Does not call super, so Back never finishes the activity directly; the custom exit alert is
     * shown instead.
     */
    @Override
    public void onBackPressed() {
        CommonFunction.exitAlert_Custom(mcontext);
    }

    @Override
    public void onClick(View view) {
        // Compared by reference against the two views registered in initView; any other view is
        // ignored.
        if (view == tableTestButton) {
            Intent testIntent = new Intent(mcontext, TableTest_List.class);
            testIntent.putExtra(AppConstants.ACTION_FOR, AppConstants.MULTIPLICATION_TEST);
            startActivity(testIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (view == moreCardView) {
            CommonFunction.MoreApps(mcontext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Set before any call below that takes mcontext, including loadBanner via LoadAdd.
        mcontext = this;
        CommonFunction.getMixCapSMSP(this);
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        moveLeftRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left_right);
        moveRightLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_right_left);
        loadingDialog = AppConstants.GetDialog("Loading please wait...", mcontext);

        // The asset font is applied to the whole root view tree and, when the toolbar exists, to
        // its title.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        ViewGroup ll = findViewById(R.id.mainactivity_root);
        CommonFunction.setFont(ll, tf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getResources().getString(R.string.app_name));
            toolbarTitle.setTypeface(tf);
        }

        // If the package lookup throws, currentVersion stays null and the version check is never
        // started.
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pinfo.versionName;
            // Runs asynchronously, so onCreate carries on while the page is fetched.
            new GetVersionCode().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: initView finds bottomAdView, which LoadAdd then fills.
        initView();

        LoadAdd();

    }

    @Override
    protected void onDestroy() {
        // Releases the main banner before teardown; the dialog's banner is released by its own
        // dismiss listener.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Uses the mirrored pair of slide animations to the ones used when the test list
                // is opened.
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;

            case R.id.action_moreapp:
                CommonFunction.MoreApps(mcontext);
                break;
            case R.id.action_shareapp:
                CommonFunction.appShareDialog(mcontext);
                break;

            case R.id.action_notification:
                // Shows the network alert only when offline; when online, this case does nothing
                // more.
                if (!CommonFunction.isNetworkAvailable(mcontext))
                    CommonFunction.networkAlert(mcontext);
                break;
            default:
                break;
        }
        // Every case ends here and returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }


}
