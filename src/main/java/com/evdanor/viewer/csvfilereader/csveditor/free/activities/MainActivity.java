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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import d7.y;

import i7.d_2;
import i7.n_2;

import j5.eh;
import j5.ia0;

import s6.g_2;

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

import x6.h;

/**
 * Home screen hosting the navigation drawer and four shortcut buttons. It also runs the in-app
 * update check and requests an ad keyed by interstitial_ad_id on every resume. Drawer item
 * selections arrive through e(MenuItem).
 */
public final class MainActivity extends WifiAdActivity implements NavigationView.a_2 {

    public static final int defaultRequestCode = 0;
    public u3.PermissionRetryStore permissionRetryStore;
    public DrawerLayout drawerLayout;
    public x6.b_2 appUpdateManager;
    public InstallStateListener installStateUpdatedListener;
    /**
     * Within this class backPressCount is only ever reset to zero, never increased.
     */
    public int backPressCount;

    /**
     * Must run after onCreate has set appUpdateManager. The result arrives later through the
     * success listener attached at the end of this method, not as a return value.
     */
    public final void checkForAppUpdate() {
        x6.b_2 manager = appUpdateManager;
        eh.c(manager);
        n_2 task = manager.d();
        eh.g(task, "appUpdateManager!!.appUpdateInfo");
        final class AppUpdateInfoCallback extends t7.a_2 implements s7.a_2 {
            @Override
            public Object a(Object o) {
                x6.a_2 appUpdateInfo = (x6.a_2) o;
                eh.h(appUpdateInfo, "appUpdateInfo");
                // The update flow starts only when field a is 2 and the info yields a non-null
                // value for the option built from 0. The 123 passed below is the request code that
                // onActivityResult matches.
                if (appUpdateInfo.a == 2 && appUpdateInfo.a(x6.c_2.c(0)) != null) {
                    MainActivity mainActivity = MainActivity.this;
                    try {
                        x6.b_2 updateManager = mainActivity.appUpdateManager;
                        eh.c(updateManager);
                        // A SendIntentException is only printed, so the user sees nothing and no
                        // retry follows.
                        updateManager.c(appUpdateInfo, 0, mainActivity, 123);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                else if (appUpdateInfo.b == 11) {
                    showUpdateReadySnackbar();
                }
                return n7.b_2.a;
            }

            public AppUpdateInfoCallback() {
                super(1);
            }
        }
        AppUpdateInfoCallback callback = new AppUpdateInfoCallback();
        CallbackForwarder successListener = new CallbackForwarder(callback);
        task.b(d_2.a, successListener);
    }

    /**
     * Builds the install prompt snackbar by hand and hands it to the shared snackbar manager. It
     * needs a CoordinatorLayout or FrameLayout somewhere above the content view, or it throws.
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
                if (view instanceof FrameLayout) {
                    if (view.getId() == 16908290) {
                        suitableParent = (ViewGroup) view;
                        break;
                    }

                    // A FrameLayout without the target id is kept as a fallback and the walk goes
                    // on upward. If no coordinator or matching frame turns up, the last frame seen
                    // is used.
                    suitableParent = (ViewGroup) view;
                }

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
        // Reached when the walk met neither kind of layout, including when the start view is null.
        if (suitableParent == null){
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = suitableParent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int inflate;
        // The Material layout is picked only when both theme attributes resolve, since -1 is the
        // not-found default given to getResourceId. The array is recycled right after reading and
        // must not be used afterwards.
        TypedArray themeAttributes = context.obtainStyledAttributes(Snackbar.s);
        inflate = themeAttributes.getResourceId(0, -1);
        int actionTextColorAlphaStyleResourceId = themeAttributes.getResourceId(1, -1);
        themeAttributes.recycle();
        boolean useMaterialThemeColors = inflate != -1 && actionTextColorAlphaStyleResourceId != -1;

        // Inflated with attachToRoot false, so the parent only supplies layout params and the view
        // is not added to it here.
        SnackbarContentLayout content = (SnackbarContentLayout)inflater.inflate(useMaterialThemeColors ? R.layout.mtrl_layout_snackbar_include: R.layout.design_layout_snackbar_include, suitableParent,false);
        Snackbar snackbar = new Snackbar(context, suitableParent, content, content);
        SnackbarContentLayout accessor = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView messageView = accessor.getMessageView();
        messageView.setText("New app is ready!");
        snackbar.e = -2;
        ClickDispatcher clickListener = new ClickDispatcher(this, 0);
        SnackbarContentLayout accessor2 = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView actionView = accessor2.getActionView();
        if (!TextUtils.isEmpty("Install")) {
            snackbar.r = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Install");
            actionView.setOnClickListener(new g_2(snackbar, clickListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.r = false;
        }
        int color = getResources().getColor(R.color.colorPrimary);
        SnackbarContentLayout colorAccessor = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        colorAccessor.getActionView().setTextColor(color);
        // Hands the snackbar to the snackbar manager to be shown
        com.google.android.material.snackbar.g_2 snackbarManager = com.google.android.material.snackbar.g_2.b();
        int duration = snackbar.i();
        com.google.android.material.snackbar.g_2.b_2 callback = snackbar.m;
        // Holding the manager's own lock keeps these record changes from interleaving with other
        // snackbars. If this callback is already current, its duration is updated and its pending
        // messages are removed before g is called. Otherwise it becomes the next record, reusing
        // an existing record for the same callback. When there is no current record, or a(current,
        // 4) returns false, the current slot is cleared and h is called.
        synchronized (snackbarManager.a) {
            if (snackbarManager.c(callback)) {
                com.google.android.material.snackbar.g_2.c_2 currentRecord = snackbarManager.c;
                currentRecord.b = duration;
                snackbarManager.b.removeCallbacksAndMessages(currentRecord);
                snackbarManager.g(snackbarManager.c);
            } else {
                if (snackbarManager.d(callback)) {
                    snackbarManager.d.b = duration;
                } else {
                    snackbarManager.d = new com.google.android.material.snackbar.g_2.c_2(duration, callback);
                }

                com.google.android.material.snackbar.g_2.c_2 currentRecord = snackbarManager.c;
                if (currentRecord == null || !snackbarManager.a(currentRecord, 4)) {
                    snackbarManager.c = null;
                    snackbarManager.h();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = this.drawerLayout;
        eh.c(drawer);
        // Closes the drawer if it is open. super.onBackPressed is never called, so back does not
        // finish the activity here. Instead the counter is reset and RatingDialogRunnable is
        // posted to the UI thread.
        if (drawer.n(8388611)) {
            DrawerLayout openDrawer = this.drawerLayout;
            eh.c(openDrawer);
            openDrawer.b(8388611);
        }

        this.backPressCount = 0;
        runOnUiThread(new RatingDialogRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naavigation_drawer);
        permissionRetryStore = new u3.PermissionRetryStore(this);


        Context applicationContext = this.getApplicationContext();
        ia0 managerFactory;
        // The shared factory in x6.d_2.g is created once under the class lock, so concurrent first
        // calls build a single instance. The application context is stored so the static field
        // holds no Activity.
        synchronized(x6.d_2.class) {
            if (x6.d_2.g == null) {
                Context applicationContext1 = applicationContext.getApplicationContext();
                if(applicationContext1 != null){
                    applicationContext = applicationContext1;
                }
                x6.d_2.g = new ia0(new h(applicationContext,0));
            }

            managerFactory = x6.d_2.g;
        }

        x6.b_2 createdManager = (x6.b_2)((y)managerFactory.m).a_6();
        appUpdateManager = createdManager;
        installStateUpdatedListener = new InstallStateListener(this);
        eh.c(createdManager);
        InstallStateListener installStateListener = installStateUpdatedListener;
        eh.c(installStateListener);
        // Registered here and removed again in onStop.
        createdManager.e(installStateListener);
        checkForAppUpdate();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        x();
        u().y(toolbar);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView.setNavigationItemSelectedListener(this);
        // The lines after the toggle match its icon to the drawer's current state: 1.0 when open,
        // 0.0 when closed, with the matching description resource. Flag f ensures the visibility
        // warning is logged at most once.
        e.c_2 drawerToggle = new e.c_2(this, this.drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        DrawerLayout drawer = this.drawerLayout;
        eh.c(drawer);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.e(drawerToggle.b.n(8388611)?1.0F:0.0F);
        g.c_2 arrowDrawable = drawerToggle.c;
        int settingRes = drawerToggle.b.n(8388611)?drawerToggle.e:drawerToggle.d;
        if(!drawerToggle.f && !drawerToggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.f = true;
        }

        drawerToggle.a.a(arrowDrawable, settingRes);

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
        eh.h(permissions, "permissions");
        eh.h(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial under code 100 does nothing further. Any other request code goes to the -2
        // check and then to the retry counting below.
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
            eh.c(retryStore);
            int retryCount = retryStore.getRetryCount();
            // The stored count climbs 0 to 1 to 2 on the first two denials with no dialog. From
            // then on the count stays at 2 and every denial shows the settings dialog.
            if (retryCount < 2) {
                u3.PermissionRetryStore retryStore1 = this.permissionRetryStore;
                eh.c(retryStore1);
                retryStore1.setRetryCount(retryCount + 1);
            } else {
                androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this);
                AlertController.b_2 dialogParams = dialogBuilder.a;
                dialogParams.f = "You need to enable permissions to use this feature";
                SettingsClickListener settingsClickListener = new SettingsClickListener(this);
                dialogParams.g = "Go to settings";
                dialogParams.h = settingsClickListener;
                DismissDialogListener2 dismissListener = DismissDialogListener2.INSTANCE;
                dialogParams.i = "Go back";
                dialogParams.j = dismissListener;
                dialogBuilder.a().show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        b4.e_2.a_2 adRequestBuilder = new b4.e_2.a_2();
        b4.e_2 adRequest = new b4.e_2(adRequestBuilder);
        // A new request is built on each resume, so returning to this screen loads again.
        l4.a_2.b(this, getString(R.string.interstitial_ad_id), adRequest, new AdLoadCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener that onCreate registered. The null check covers a stop before
        // appUpdateManager was assigned.
        x6.b_2 manager = appUpdateManager;
        if (manager != null) {
            InstallStateListener installStateListener = installStateUpdatedListener;
            eh.c(installStateListener);
            manager.a(installStateListener);
        }

    }

    /**
     * Tries the market: scheme first. If no activity handles it, the http store page opens
     * instead.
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
     * Every branch returns true, including unknown ids, so every selection counts as handled. Exit
     * does not close the drawer itself and relies on onBackPressed to do that.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean e(MenuItem item) {
        eh.h(item, "item");
        switch (item.getItemId()){
            case R.id.exit_app:
                onBackPressed();
                return true;
                case R.id.rate_app: {
                    DrawerLayout drawer = this.drawerLayout;
                    eh.c(drawer);
                    drawer.b(8388611);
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
                    eh.c(drawer);
                    drawer.b(8388611);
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
                    eh.c(drawer);
                    drawer.b(8388611);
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
                    eh.c(drawer);
                    drawer.b(8388611);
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
