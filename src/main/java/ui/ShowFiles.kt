package ui

import adapters.CsvFilesAdapter
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Puts the loaded files in the screen's list on the main thread. */
suspend fun showFiles(activity: ActivityCSVFilesList, loaded: List<File>) = withContext(Dispatchers.Main) {
    activity.files.clear()
    activity.files.addAll(loaded)
    activity.csvFilesAdapter = CsvFilesAdapter(activity, activity.files, activity)
    activity.binding.h.adapter = activity.csvFilesAdapter
    activity.updateEmptyState(activity.files)
}
