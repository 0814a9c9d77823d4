package utils;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Window set-up that must run before a screen sets its content view.
 */
public final class ActivityHelper {
    public static void prepare(AppCompatActivity activity) {
        activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
