package ui

import android.os.Environment
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList
import kotlinx.coroutines.CoroutineScope

/**
 * Loads every CSV file under external storage, the most recently changed first.
 */
class LoadRecentCsvFiles(private val activity: ActivityCSVFilesList) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = ActivityCSVFilesList.findCsvFiles(Environment.getExternalStorageDirectory())
        showFiles(activity, found.sortedByDescending { it.lastModified() })
    }
}
