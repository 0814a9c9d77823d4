/*
 * Holds the ComponentName for WorkManager's SystemJobService, built from the application context's
 * package; TAG is this class's Logger tag.
 */
package jobscheduler;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import logging.Logger;

public class SystemJobInfoConverter {
    public static final String TAG = Logger.tag("SystemJobInfoConverter");

    public final ComponentName component;

    public SystemJobInfoConverter(Context context) {
        Context appContext = context.getApplicationContext();
        component = new ComponentName(appContext, SystemJobService.class);
    }
}
