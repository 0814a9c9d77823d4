/*
 * Covers the home screen: drawer items, the four main buttons, the ad gate in launchActivity and
 * storage permission results. home sets the shadow Wi-Fi state before building MainActivity, since
 * the tests show launchActivity waits for an ad only with Wi-Fi on. idle and next are helpers the
 * other test classes use too. pick opens the drawer, selects an item and records through the
 * closing field whether the drawer began to settle. Started intents are read back from the shadow
 * activity in the order they were started.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.AllCsvFilesActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FavoritesActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static MainActivity home(boolean wifi) {
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task already due on the main looper without moving the clock; delayed tasks
        // still need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Set by the drawer listener in pick; it turns true once any state change reports
     * STATE_SETTLING, which is how a closing animation begins.
     */
    boolean closing;

    /** Picks a drawer item on a new home screen with the drawer open, and checks the drawer begins to close. */
    MainActivity pick(int id) {
        MainActivity activity = home(false);
        // Opens without animation, so the drawer is already settled open and any later settling
        // can only come from closing.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // Reset on each pick, since one test object runs several picks in turn.
        closing = false;
        activity.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                closing |= state == DrawerLayout.STATE_SETTLING;
            }
        });
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertTrue(activity.onNavigationItemSelected(navigation.getMenu().findItem(id)));
        idle();
        assertTrue(closing);
        return activity;
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        MainActivity activity = pick(R.id.rate_app);
        // Store path shared by the market link, the share text and the web fallback: "details?id="
        // followed by the package name.
        String store = "details?id=" + activity.getPackageName();
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://" + store, rate.getDataString());

        activity = pick(R.id.share_app);
        Intent share = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/" + store));

        activity = pick(R.id.more_app);
        assertTrue(next(activity).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        activity = pick(R.id.privacy_policy);
        assertEquals("https://docs.example/privacy-policy.html", next(activity).getDataString());

        activity = pick(R.id.exit_app);
        // Exit shows the rating dialog rather than leaving, found by its yes_btn view.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing() && rating.findViewById(R.id.yes_btn) != null);

        // With no store app the market link has no handler, and the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Web";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + store)), browser);
        activity = pick(R.id.rate_app);
        assertEquals("http://play.google.com/store/apps/" + store, next(activity).getDataString());
    }

    @Test
    public void theFourButtons() {
        MainActivity activity = home(false);
        activity.findViewById(R.id.all_csv_btn).performClick();
        // Each click starts one activity, and next consumes it, so the following click's intent is
        // read in turn.
        assertEquals(AllCsvFilesActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.fav_csv_btn).performClick();
        assertEquals(FavoritesActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.share_csv_btn).performClick();
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.rate_csv_btn).performClick();
        // Rate goes straight to the market URI for this package.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), next(activity).getData());
    }

    @Test
    public void launchActivityOpensAtOnceWithoutWifi() {
        MainActivity activity = home(false);
        activity.launchActivity(activity, new Intent(activity, FavoritesActivity.class));
        assertEquals(FavoritesActivity.class.getName(), next(activity).getComponent().getClassName());
        // No dialog appears at all, because without Wi-Fi there is no progress wait.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void launchActivityWaitsThenOpensWhenNoAdIsLoaded() {
        MainActivity activity = home(true);
        // No ad is loaded here, so the wait runs out and the target opens anyway.
        assertNull(activity.interstitialAd);
        activity.launchActivity(activity, new Intent(activity, FavoritesActivity.class));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNull(next(activity));
        // Three seconds of looper time let the delayed step run; before it the progress dialog
        // shows and no activity has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isShowing());
        assertEquals(FavoritesActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void launchActivityShowsTheInterstitialAndOpensOnDismiss() {
        MainActivity activity = home(true);
        boolean[] shown = {false};
        // Replaces the ad with a subclass that records the show call and then does what the parent
        // does.
        activity.interstitialAd = new l4.a_2() {
            @Override
            public void show(android.app.Activity host) {
                shown[0] = true;
                super.show(host);
            }
        };
        activity.launchActivity(activity, new Intent(activity, AllCsvFilesActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown[0]);
        assertEquals(AllCsvFilesActivity.class.getName(), next(activity).getComponent().getClassName());
        // After dismissal the ad field is cleared and the shared showing flag is false, so the
        // next launch needs a new ad.
        assertNull(activity.interstitialAd);
        assertFalse(OpenAds.isShowingAd);
    }

    @Test
    public void permissionResults() {
        MainActivity activity = home(false);
        // Code 100 with a grant (0) opens the all-CSV screen; code 101 with -2 shows the settings
        // hint toast.
        activity.onRequestPermissionsResult(100, StartPathTest.STORAGE, new int[]{0});
        assertEquals(AllCsvFilesActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.onRequestPermissionsResult(101, StartPathTest.STORAGE, new int[]{-2});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));

        // Two denials (-1) raise the stored retry count to 2 without an AlertDialog; the third
        // opens the settings dialog.
        activity.onRequestPermissionsResult(101, StartPathTest.STORAGE, new int[]{-1});
        activity.onRequestPermissionsResult(101, StartPathTest.STORAGE, new int[]{-1});
        assertEquals(2, activity.permissionRetryStore.getRetryCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        activity.onRequestPermissionsResult(101, StartPathTest.STORAGE, new int[]{-1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the app details settings screen for this package.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = next(activity);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:" + activity.getPackageName(), details.getDataString());
        // A further denial shows the dialog again; its negative button only closes it.
        activity.onRequestPermissionsResult(101, StartPathTest.STORAGE, new int[]{-1});
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(again.isShowing());
    }
}
