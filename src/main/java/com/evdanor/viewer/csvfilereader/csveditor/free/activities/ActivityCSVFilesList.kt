/*
 * Shows a list of CSV files in one of three modes, picked by the Int stored under "Extras" in the
 * launching intent: mode 1 starts LoadRecentCsvFiles, mode 2 LoadFavoriteFiles and mode 3
 * LoadSavedFiles on a Documents subfolder. onCreate binds the layout by hand, sets the title and
 * hint texts, and puts a loading state on screen: the progress bar is shown while the list, the
 * no-files text, one icon and the ad are hidden. It then hands loading to a coroutine on
 * TaskDispatchers.io, passing the activity itself to the loader as the FileListCallback.
 * updateEmptyState then replaces the progress bar with either the list or the no-files text. A
 * shared FavoriteDBManager is set up before any loader starts, and the companion's recursive
 * findCsvFiles offers a plain directory scan.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities

import adapters.CsvFilesAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.FileListCallback
import com.evdanor.viewer.csvfilereader.csveditor.free.R
import com.google.android.gms.ads.AdView
import com.evdanor.viewer.csvfilereader.csveditor.free.databinding.ActivityCsvfilesListBinding
import concurrency.TaskDispatchers
import database.FavoriteDBManager
import java.io.File
import app.ads.WifiAdActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.FileListClickListener
import ui.LoadFavoriteFiles
import ui.LoadRecentCsvFiles
import ui.LoadSavedFiles
import ui.SearchTextWatcher
import utils.ActivityHelper

class ActivityCSVFilesList : WifiAdActivity(), FileListCallback {
    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Walks the folder tree depth first and returns every regular file whose name ends in
         * ".csv", in the order listFiles yields them, with a subfolder's matches inserted where
         * that subfolder is met. The suffix test is case-sensitive: for a folder holding a.csv,
         * b.CSV and sub/c.csv the result is [a.csv, sub/c.csv].
         */
        fun findCsvFiles(folder: File): ArrayList<File> {
            val csvFiles = ArrayList<File>()
            // listFiles gives null when the path is not a directory or cannot be read, so such a
            // folder adds nothing instead of failing.
            val files = folder.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        // If the file is a directory, call this function recursively for the directory
                        csvFiles.addAll(findCsvFiles(file))
                    } else if (file.isFile) {
                        if (file.name.endsWith(".csv")) {
                            // If the file is a CSV file, add it to the list
                            csvFiles.add(file)
                        }
                    }
                }
            }
            return csvFiles
        }
    }

    /**
     * Set from the intent in onCreate; 1, 2 and 3 pick the list shown, and any other value leaves
     * the title unset and starts no loader.
     */
    var listMode = DEFAULT_MODE
    lateinit var binding: ActivityCsvfilesListBinding
    lateinit var csvFilesAdapter: CsvFilesAdapter
    lateinit var favoriteDBManager: FavoriteDBManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent so the root can be handed to setContentView once every child has
        // been checked.
        val view = layoutInflater.inflate(R.layout.activity_csvfiles_list, null, false)
        // Bind every required child view; the id of the first missing one is reported
        var missingId = R.id.adsLayout
        // For example, if rv_files is absent, missingId has already advanced to R.id.rv_files when
        // the nesting stops, so the exception names that resource.
        var inflated: ActivityCsvfilesListBinding? = null
        val adsLayout: AdView? = view.findViewById(R.id.adsLayout)
        if (adsLayout != null) {
            missingId = R.id.ed_search
            val edSearch: AppCompatEditText? = view.findViewById(R.id.ed_search)
            if (edSearch != null) {
                missingId = R.id.ic_back
                val icBack: AppCompatImageView? = view.findViewById(R.id.ic_back)
                if (icBack != null) {
                    missingId = R.id.ic_search
                    val icSearch: AppCompatImageView? = view.findViewById(R.id.ic_search)
                    if (icSearch != null) {
                        missingId = R.id.progress
                        val progress: ProgressBar? = view.findViewById(R.id.progress)
                        if (progress != null) {
                            missingId = R.id.rv_files
                            val rvFiles: RecyclerView? = view.findViewById(R.id.rv_files)
                            if (rvFiles != null) {
                                missingId = R.id.tv_files
                                val tvFiles: AppCompatTextView? = view.findViewById(R.id.tv_files)
                                if (tvFiles != null) {
                                    missingId = R.id.tv_nofiles
                                    val tvNoFiles: AppCompatTextView? = view.findViewById(R.id.tv_nofiles)
                                    if (tvNoFiles != null) {
                                        inflated = ActivityCsvfilesListBinding(
                                            view as ConstraintLayout, adsLayout, edSearch, icBack, icSearch,
                                            progress, rvFiles, tvFiles, tvNoFiles, 3
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throwing here stops onCreate before setContentView, so the activity never runs with a
        // partly bound layout.
        binding = inflated ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        ActivityHelper.prepare(this)
        val root = when (binding.a) {
            2 -> binding.b as ConstraintLayout
            else -> binding.b as ConstraintLayout
        }
        setContentView(root)

        // Shared manager instance, created once under the companion lock
        favoriteDBManager = FavoriteDBManager.instance ?: synchronized(FavoriteDBManager) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // building a manager; the activity is the context given to the one that is built.
            FavoriteDBManager.instance ?: FavoriteDBManager(this).also { FavoriteDBManager.instance = it }
        }
        // Throws when the intent carries no extras, or when the value under "Extras" is absent or
        // not an Int.
        listMode = intent.extras!!["Extras"] as Int
        when (listMode) {
            1 -> {
                (binding.i as AppCompatTextView).text = getString(R.string.csv_files)
            }

            2 -> {
                (binding.i as AppCompatTextView).text = getString(R.string.favorite)
            }

            3 -> {
                (binding.i as AppCompatTextView).text = getString(R.string.saved_files)
            }

        }
        (binding.j as AppCompatTextView).text = getString(R.string.no_files_found)
        (binding.d as AppCompatEditText).hint = getString(R.string.search)
        // Each mode puts the same loading state on screen before launching its loader, so the list
        // and the no-files text stay hidden until updateEmptyState picks one of them.
        when (listMode) {
            1 -> {
                try {
                    (binding.g as ProgressBar).visibility = View.VISIBLE
                    (binding.h as RecyclerView).visibility = View.GONE
                    (binding.j as AppCompatTextView).visibility = View.GONE
                    (binding.f as AppCompatImageView).visibility = View.GONE
                    (binding.c as AdView).visibility = View.GONE
                    // launch returns at once, so the catch below only covers the view casts and
                    // starting the coroutine; an exception thrown inside the loader is not caught
                    // here.
                    CoroutineScope(TaskDispatchers.io).launch(block = LoadRecentCsvFiles(this))
                } catch (e: Exception) {
                    Log.e("TAGS", "ERRORS")
                }
            }

            2 -> {
                try {
                    (binding.g as ProgressBar).visibility = View.VISIBLE
                    (binding.h as RecyclerView).visibility = View.GONE
                    (binding.j as AppCompatTextView).visibility = View.GONE
                    (binding.f as AppCompatImageView).visibility = View.GONE
                    (binding.c as AdView).visibility = View.GONE
                    CoroutineScope(TaskDispatchers.io).launch(block = LoadFavoriteFiles(this))
                } catch (e: Exception) {
                    Log.e("TAGS", "ERRORS")
                }
            }

            3 -> {
                // Mode 3 only reads the STC_CsvFiles folder inside the shared Documents directory;
                // nothing in this method creates it.
                val csvDirectory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    "STC_CsvFiles"
                )
                try {
                    (binding.g as ProgressBar).visibility = View.VISIBLE
                    (binding.h as RecyclerView).visibility = View.GONE
                    (binding.j as AppCompatTextView).visibility = View.GONE
                    (binding.f as AppCompatImageView).visibility = View.GONE
                    (binding.c as AdView).visibility = View.GONE
                    CoroutineScope(TaskDispatchers.io).launch(block = LoadSavedFiles(this, csvDirectory))
                } catch (e: Exception) {
                    Log.e("TAGS", "ERRORS")
                }
            }
        }
        (binding.f as AppCompatImageView).setOnClickListener(FileListClickListener(this, 1))
        (binding.d as AppCompatEditText).addTextChangedListener(SearchTextWatcher(this@ActivityCSVFilesList))
        (binding.e as AppCompatImageView).setOnClickListener(FileListClickListener(this, 0))
    }

    /**
     * Back always opens a new MainActivity and closes this one, instead of returning to whatever
     * screen opened the list.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    val files = ArrayList<File>()
    /**
     * Called back by the loaders: an empty list shows only the no-files text, otherwise the list
     * and the binding.f icon are shown; the progress bar is hidden in both cases. Only emptiness
     * is read here, and the list is not passed to an adapter in this method.
     */
    override fun updateEmptyState(fileListData: ArrayList<File>){
        if (fileListData.isEmpty()) {
            (binding.h as RecyclerView).visibility = View.GONE
            (binding.g as ProgressBar).visibility = View.GONE
            (binding.j as AppCompatTextView).visibility = View.VISIBLE
            (binding.f as AppCompatImageView).visibility = View.GONE
        } else {
            (binding.h as RecyclerView).visibility = View.VISIBLE
            (binding.g as ProgressBar).visibility = View.GONE
            (binding.j as AppCompatTextView).visibility = View.GONE
            (binding.f as AppCompatImageView).visibility = View.VISIBLE
        }
    }

}
