/*
 * Keeps one int, retry_count, in the private permission_retry preferences. It reads 0 until set;
 * apply updates memory at once and writes to disk later.
 */
package u3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts denied storage permission requests, kept across restarts.
 */
public class PermissionRetryStore {
    private final SharedPreferences preferences;

    public PermissionRetryStore(Context context) {
        preferences = context.getSharedPreferences("permission_retry", Context.MODE_PRIVATE);
    }

    public int getRetryCount() {
        return preferences.getInt("retry_count", 0);
    }

    public void setRetryCount(int count) {
        preferences.edit().putInt("retry_count", count).apply();
    }
}
