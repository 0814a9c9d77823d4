package callbacks

import java.io.File

/**
 * What a file list's screen hears from its adapter: the list now shown.
 */
interface FileListCallback {
    fun updateEmptyState(fileListData: ArrayList<File>)
}
