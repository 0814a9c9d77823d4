/*
 * Ends the splash screen: starts MainActivity through an explicit intent, then finishes the splash
 * activity, which removes it from the back stack so back from MainActivity does not return to it.
 */
package app.ads;

import android.content.Intent;

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity;
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.SplashActivity;

import java.util.Objects;

public final class SplashFinishRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashFinishRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        int requestCode = SplashActivity.defaultRequestCode;
        // A null activity fails here at once rather than inside startActivity.
        Objects.requireNonNull(splashActivity);
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
