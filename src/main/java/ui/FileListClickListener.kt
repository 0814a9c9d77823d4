package ui

import android.view.View
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList

/**
 * The file list's icons: kind 0 goes back, kind 1 shows the search field.
 */
class FileListClickListener(private val activity: ActivityCSVFilesList, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.onBackPressed()
        } else {
            activity.binding.d.visibility = View.VISIBLE
        }
    }
}
