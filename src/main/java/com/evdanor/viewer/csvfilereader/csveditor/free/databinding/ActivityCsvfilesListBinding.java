/*
 * Holds the file-list screen's views as final fields, each set once in the constructor. The
 * one-letter fields follow the parameters after the root in order: c the ad view, d the search
 * field, e the back icon, f the search icon, g the progress bar, h the file list, i the title and
 * j the no-files text. Field a holds the int passed last.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * The views of activity_csvfiles_list: a the kind of binding, b the root, c to j its children.
 */
public final class ActivityCsvfilesListBinding {
    public final int a;
    public final ConstraintLayout b;
    public final AdView c;
    public final AppCompatEditText d;
    public final AppCompatImageView e;
    public final AppCompatImageView f;
    public final ProgressBar g;
    public final RecyclerView h;
    public final AppCompatTextView i;
    public final AppCompatTextView j;

    public ActivityCsvfilesListBinding(ConstraintLayout root, AdView adsLayout, AppCompatEditText edSearch,
            AppCompatImageView icBack, AppCompatImageView icSearch, ProgressBar progress, RecyclerView rvFiles,
            AppCompatTextView tvFiles, AppCompatTextView tvNoFiles, int kind) {
        a = kind;
        b = root;
        c = adsLayout;
        d = edSearch;
        e = icBack;
        f = icSearch;
        g = progress;
        h = rvFiles;
        i = tvFiles;
        j = tvNoFiles;
    }
}
