package ui

import adapters.CsvFilesAdapter
import android.text.Editable
import android.text.TextWatcher
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.ActivityCSVFilesList

/**
 * Filters the file list by the typed name. Text that comes before the list has loaded (restored
 * when Android rebuilds the screen) filters nothing.
 */
class SearchTextWatcher(private val activity: ActivityCSVFilesList) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        (activity.binding.h.adapter as CsvFilesAdapter?)?.filter(s.toString())
    }
}
