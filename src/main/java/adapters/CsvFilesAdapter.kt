/*
 * Lists files in a RecyclerView and filters them by name. Each row shows a file's name and starts
 * FileViewerActivity with the file's path in the "path" extra when its open area is tapped. The
 * adapter keeps the list it was given apart from the list it shows, and filter rebuilds the shown
 * list from the full one, so widening a query brings rows back. After each filter, the callback
 * receives the shown list.
 */
package adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.FileListCallback
import com.evdanor.viewer.csvfilereader.csveditor.free.R
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.FileViewerActivity
import java.io.File

/**
 * Rows of files that open in the viewer when tapped, filtered by name.
 */
class CsvFilesAdapter(
    private val activity: Activity,
    private val allFiles: ArrayList<File>,
    private val callback: FileListCallback
) : RecyclerView.Adapter<CsvFilesAdapter.FileViewHolder>() {
    /**
     * A copy taken at construction, so later changes to allFiles show only after the next filter
     * call.
     */
    private var shownFiles = ArrayList(allFiles)

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name_id)
        val menu: View = view.findViewById(R.id.adp_menu)
        val openLayout: View = view.findViewById(R.id.openpdf_lay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.model, parent, false))

    override fun getItemCount() = shownFiles.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = shownFiles[position]
        holder.name.text = file.name
        holder.menu.visibility = View.GONE
        holder.openLayout.setOnClickListener {
            // Each bind sets a new listener in place of the old one, so a recycled row opens the
            // file now bound to it.
            activity.startActivity(Intent(activity, FileViewerActivity::class.java).putExtra("path", file.path))
        }
    }

    /** Shows the files whose name holds the query, whatever its case, and reports them. */
    fun filter(query: String) {
        // An empty query is contained in every name and restores all files; "ALP" keeps
        // "Alpha.csv" and drops "beta.csv".
        shownFiles = allFiles.filterTo(ArrayList()) { it.name.contains(query, ignoreCase = true) }
        notifyDataSetChanged()
        callback.updateEmptyState(shownFiles)
    }
}
