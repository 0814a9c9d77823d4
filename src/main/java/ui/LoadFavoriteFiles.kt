/*
 * Coroutine body that reads every favourites row, makes a File from its path column (index 2) and
 * closes the cursor. It then passes the list to showFiles, which fills the screen on the main
 * thread.
 */
package ui

import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Loads the files of the favourites table.
 */
class LoadFavoriteFiles(private val activity: ActivityCSVFilesList) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = ArrayList<File>()
        activity.favoriteDBManager.getAllFavourites().use { cursor ->
            while (cursor.moveToNext()) {
                found.add(File(cursor.getString(2)))
            }
        }
        showFiles(activity, found)
    }
}
