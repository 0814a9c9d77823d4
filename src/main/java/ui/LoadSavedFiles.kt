package ui

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Loads the CSV files saved in the given folder.
 */
class LoadSavedFiles(private val activity: ActivityCSVFilesList, private val folder: File) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showFiles(activity, ActivityCSVFilesList.findCsvFiles(folder))
    }
}
