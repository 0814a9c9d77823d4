/*
 * Drives the app's home screen: onCreate wires the layout, the drawer, four shortcut buttons and a
 * Play in-app update manager, then checks for an update. The update check's success callback
 * either starts an immediate update flow under request code 123 or shows an indefinite snackbar
 * when a download has already finished. onActivityResult reports that flow's outcome and checks
 * again on failure. The install-state listener is registered in onCreate and onStart and removed
 * in onStop, so it follows the visible lifetime. Back and the drawer's exit item both close the
 * drawer and post a RatingDialogRunnable rather than running the default back handling.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ads.AdLoadCallback;
import app.ads.CallbackForwarder;
import app.ads.ClickDispatcher;
import app.ads.DismissDialogListener2;
import app.ads.InstallStateListener;
import app.ads.OpenAllFilesListener;
import app.ads.OpenFavoritesListener;
import app.ads.RateAppListener;
import app.ads.RatingDialogRunnable;
import app.ads.SettingsClickListener;
import app.ads.ShareAppListener;
import app.ads.WifiAdActivity;

/**
 * Home screen hosting the navigation drawer and four shortcut buttons. It also runs the in-app
 * update check and requests an ad keyed by interstitial_ad_id on every resume. Drawer item
 * selections arrive through onNavigationItemSelected(MenuItem).
 */
public final class MainActivity extends WifiAdActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int defaultRequestCode = 0;
    /**
     * Built in onCreate; read only when a permission request is denied, to count retries before
     * pointing the user to the settings dialog.
     */
    public u3.PermissionRetryStore permissionRetryStore;
    /**
     * Assigned in onCreate; onBackPressed and each drawer item that closes the drawer require it
     * non-null, so they must not run before onCreate has set it.
     */
    public DrawerLayout drawerLayout;
    /**
     * Obtained from AppUpdateManagerFactory in onCreate; checkForAppUpdate and its callback throw
     * a NullPointerException if it is still null.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Built with this activity in onCreate and registered there and again in onStart; onStop
     * removes it whenever the screen stops.
     */
    public InstallStateListener installStateUpdatedListener;
    /**
     * The rating dialog's chosen star count; within this class it is only ever reset to zero.
     */
    public int rating;

    /**
     * Asks the update manager for current update info and handles the answer on the main thread.
     * Only success is listened for, so a failed lookup leaves the screen as it is. Called from
     * onCreate, and again after an update flow ends in neither OK nor cancel.
     */
    public final void checkForAppUpdate() {
        AppUpdateManager manager = appUpdateManager;
        Objects.requireNonNull(manager);
        Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
        Objects.requireNonNull(task, "appUpdateManager!!.appUpdateInfo");
        // Kotlin-style one-argument function object that receives the AppUpdateInfo; the 1 given
        // to super in its constructor is that arity.
        final class AppUpdateInfoCallback extends Lambda<Unit> implements Function1<Object, Unit> {
            @Override
            public Unit invoke(Object o) {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
                Objects.requireNonNull(appUpdateInfo, "appUpdateInfo");
                // The update flow starts only when an update is available and an immediate update
                // is allowed. The 123 passed below is the request code that
                // onActivityResult matches.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    MainActivity mainActivity = MainActivity.this;
                    try {
                        AppUpdateManager updateManager = mainActivity.appUpdateManager;
                        Objects.requireNonNull(updateManager);
                        // If the update screen's intent cannot be sent, SendIntentException is
                        // only printed and the home screen carries on.
                        updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, mainActivity, 123);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // Reached when no immediate update can be started but the install status shows
                    // a finished download, so the user is offered the install instead.
                    showUpdateReadySnackbar();
                }
                return Unit.INSTANCE;
            }

            public AppUpdateInfoCallback() {
                super(1);
            }
        }
        AppUpdateInfoCallback callback = new AppUpdateInfoCallback();
        // CallbackForwarder adapts the function object to the task's success-listener type, and
        // the main-thread executor makes the callback run on the UI thread, where the snackbar and
        // the update flow are started.
        CallbackForwarder successListener = new CallbackForwarder(callback);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
    }

    /**
     * Finds a parent view and attaches an indefinite snackbar announcing that the downloaded
     * update is ready, with an Install action handled by a ClickDispatcher.
     */
    public final void showUpdateReadySnackbar() {
        View view = findViewById(android.R.id.content);
        ViewGroup suitableParent = null;
        // Walks up to a CoordinatorLayout or the content frame to host the snackbar
        while (true) {
            if (view instanceof CoordinatorLayout) {
                suitableParent = (ViewGroup) view;
                break;
            } else {
                // A FrameLayout with the checked id ends the search. Any other FrameLayout is kept
                // as a fallback while the walk goes on, so the highest one met wins if no
                // CoordinatorLayout turns up.
                if (view instanceof FrameLayout) {
                    if (view.getId() == 16908290) {
                        suitableParent = (ViewGroup) view;
                        break;
                    }

                    suitableParent = (ViewGroup) view;
                }

                // Climbing stops at a parent that is not a View, such as the root's parent, which
                // leaves view null and ends the loop.
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof View) {
                        view = (View) parent;
                    } else {
                        view = null;
                    }
                }

                if (view != null) {
                    continue;
                }
            }
            break;
        }
        // This throws only if the path from the content view upward holds no CoordinatorLayout or
        // FrameLayout.
        if (suitableParent == null){
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = suitableParent.getContext();
        Snackbar snackbar = Snackbar.make(context, suitableParent, "", Snackbar.LENGTH_INDEFINITE);
        // The snackbar's first child is cast to SnackbarContentLayout, which exposes the message
        // and action text views directly.
        SnackbarContentLayout accessor = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        TextView messageView = accessor.getMessageView();
        messageView.setText("New app is ready!");
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        ClickDispatcher clickListener = new ClickDispatcher(this, 0);
        SnackbarContentLayout accessor2 = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        TextView actionView = accessor2.getActionView();
        if (!TextUtils.isEmpty("Install")) {
            snackbar.setAction("Install", clickListener);
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Install");
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.setAction(null, null);
        }
        // The action text takes the app's primary color from resources.
        int color = getResources().getColor(R.color.colorPrimary);
        SnackbarContentLayout colorAccessor = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
        colorAccessor.getActionView().setTextColor(color);
        // Hands the snackbar to the snackbar manager to be shown
        snackbar.show();
    }

    /**
     * Closes an open drawer first and clears rating so the dialog starts with no stars chosen. It
     * then queues the rating dialog on the UI thread; the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = this.drawerLayout;
        Objects.requireNonNull(drawer);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            DrawerLayout openDrawer = this.drawerLayout;
            Objects.requireNonNull(openDrawer);
            openDrawer.closeDrawer(GravityCompat.START);
        }

        this.rating = 0;
        runOnUiThread(new RatingDialogRunnable(this));
    }

    /**
     * Ends the home screen once the rating dialog is done with, as back would have without it.
     */
    public void finishRatingFlow() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, and the retry store must exist
        // before any permission result can arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naavigation_drawer);
        permissionRetryStore = new u3.PermissionRetryStore(this);


        Context applicationContext = this.getApplicationContext();
        // The factory's shared manager is created once under its class lock, so concurrent first
        // calls build a single instance. The application context is stored so the static field
        // holds no Activity.
        Context applicationContext1 = applicationContext.getApplicationContext();
        // If getApplicationContext gives null, the context already held is passed to the factory
        // instead.
        if(applicationContext1 != null){
            applicationContext = applicationContext1;
        }
        AppUpdateManager createdManager = AppUpdateManagerFactory.create(applicationContext);
        appUpdateManager = createdManager;
        // The manager and the listener are both assigned before checkForAppUpdate, which reads the
        // manager field and throws if it is null.
        installStateUpdatedListener = new InstallStateListener(this);
        Objects.requireNonNull(createdManager);
        InstallStateListener installStateListener = installStateUpdatedListener;
        Objects.requireNonNull(installStateListener);
        createdManager.registerListener(installStateListener);
        checkForAppUpdate();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView.setNavigationItemSelectedListener(this);
        // The lines after the toggle match its icon to the drawer's current state: 1.0 when open,
        // 0.0 when closed, with the matching description resource. A flag inside ensures the visibility
        // warning is logged at most once.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        DrawerLayout drawer = this.drawerLayout;
        Objects.requireNonNull(drawer);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Each shortcut is a ConstraintLayout used as a button, and each listener is given this
        // activity.
        ViewGroup allCsvButton = (ConstraintLayout) findViewById(R.id.all_csv_btn);
        ViewGroup favoriteCsvButton = (ConstraintLayout) findViewById(R.id.fav_csv_btn);
        ViewGroup shareCsvButton = (ConstraintLayout) findViewById(R.id.share_csv_btn);
        ViewGroup rateCsvButton = (ConstraintLayout) findViewById(R.id.rate_csv_btn);
        allCsvButton.setOnClickListener(new OpenAllFilesListener(this));
        favoriteCsvButton.setOnClickListener(new OpenFavoritesListener(this));
        shareCsvButton.setOnClickListener(new ShareAppListener(this));
        rateCsvButton.setOnClickListener(new RateAppListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Objects.requireNonNull(permissions, "permissions");
        Objects.requireNonNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                Intent allFilesIntent = new Intent(this, AllCsvFilesActivity.class);
                this.startActivity(allFilesIntent);
            }
        } else if(grantResults.length > 0 && grantResults[0] == -2) {
            Toast.makeText(this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings.",1).show();
        } else {
            Log.e("value", "Permission Denied, You cannot use local drive .");
            u3.PermissionRetryStore retryStore = this.permissionRetryStore;
            Objects.requireNonNull(retryStore);
            // Worked through: a stored count of 0 or 1 is raised by one on denial. Once it reaches
            // 2, the settings dialog shows on that denial and on every later one, since the count
            // is no longer raised.
            int retryCount = retryStore.getRetryCount();
            if (retryCount < 2) {
                u3.PermissionRetryStore retryStore1 = this.permissionRetryStore;
                Objects.requireNonNull(retryStore1);
                retryStore1.setRetryCount(retryCount + 1);
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("You need to enable permissions to use this feature");
                SettingsClickListener settingsClickListener = new SettingsClickListener(this);
                dialogBuilder.setPositiveButton("Go to settings", settingsClickListener);
                // Go back uses the shared DismissDialogListener2 instance, while Go to settings
                // uses a SettingsClickListener bound to this activity.
                DismissDialogListener2 dismissListener = DismissDialogListener2.INSTANCE;
                dialogBuilder.setNegativeButton("Go back", dismissListener);
                dialogBuilder.create().show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh request object is built on each resume rather than reused, and the load result
        // goes to an AdLoadCallback bound to this activity.
        b4.e_2.a_2 adRequestBuilder = new b4.e_2.a_2();
        b4.e_2 adRequest = new b4.e_2(adRequestBuilder);
        l4.a_2.b(this, getString(R.string.interstitial_ad_id), adRequest, new AdLoadCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again what onStop removed; the manager keeps a set, so the registration in
        // onCreate is not doubled.
        appUpdateManager.registerListener(installStateUpdatedListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check lets onStop run even if onCreate never got as far as creating the
        // manager.
        AppUpdateManager manager = appUpdateManager;
        if (manager != null) {
            InstallStateListener installStateListener = installStateUpdatedListener;
            Objects.requireNonNull(installStateListener);
            manager.unregisterListener(installStateListener);
        }

    }

    /**
     * Opens the app's store page through the market scheme. If no activity handles it,
     * startActivity throws ActivityNotFoundException and the web page for the same package is
     * opened instead.
     */
    public final void openPlayStoreListing() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        goToMarket.addFlags(1208483840);

        try {
            this.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }


    /**
     * Every branch, unknown ids included, returns true. Each link-opening item closes the drawer
     * before starting its activity; exit goes through onBackPressed, which closes the drawer
     * itself.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onNavigationItemSelected(MenuItem item) {
        Objects.requireNonNull(item, "item");
        switch (item.getItemId()){
            case R.id.exit_app:
                onBackPressed();
                return true;
                case R.id.rate_app: {
                    DrawerLayout drawer = this.drawerLayout;
                    Objects.requireNonNull(drawer);
                    drawer.closeDrawer(GravityCompat.START);
                    // Same market-then-web fallback as openPlayStoreListing, written inline here.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    goToMarket.addFlags(1208483840);

                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    return true;
                }

                case R.id.share_app: {
                    DrawerLayout drawer = this.drawerLayout;
                    Objects.requireNonNull(drawer);
                    drawer.closeDrawer(GravityCompat.START);
                    // Shares a text message holding the store link for this package through a
                    // system chooser.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", "Hey check out this app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(1);
                    Intent chooser = Intent.createChooser(shareIntent, "Share File");
                    this.startActivity(chooser);
                    return true;
                }

                case R.id.more_app: {
                    DrawerLayout drawer = this.drawerLayout;
                    Objects.requireNonNull(drawer);
                    drawer.closeDrawer(GravityCompat.START);
                    // Opens the publisher's store page, with the same catch as the other store
                    // links.
                    Uri googlePlay = Uri.parse("https://play.google.com/store/apps/developer?id=example+publisher");
                    Intent developerIntent = new Intent("android.intent.action.VIEW", googlePlay);
                    developerIntent.addFlags(1208483840);

                    try {
                        startActivity(developerIntent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=example+publisher")));
                    }
                    return true;
                }

                case R.id.privacy_policy: {
                    DrawerLayout drawer = this.drawerLayout;
                    Objects.requireNonNull(drawer);
                    drawer.closeDrawer(GravityCompat.START);
                    // Opens the privacy policy in whatever app handles the web link; unlike the
                    // store links, no ActivityNotFoundException is caught here.
                    Intent privacyIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-policy.html"));
                    this.startActivity(privacyIntent);
                    return true;
                }
                default:
                    return true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when starting the in-app update flow
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " +  resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                checkForAppUpdate();
            }
        }
    }

}
