/*
 * Shows the favourite files stored in FavoritesDatabase in a one-column RecyclerView. Tapping an
 * entry opens it in FileViewerActivity through the "path" extra. The adapter calls onItemAction,
 * and a value of 0 switches the screen to its empty state. Rows are copied into FileEntry objects
 * once in onCreate, and the cursor and database are closed before FavouritesAdapter is built, so
 * the adapter works only from the copied list.
 */
package com.evdanor.viewer.csvfilereader.csveditor.free.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanor.viewer.csvfilereader.csveditor.free.R;

import java.util.ArrayList;

import app.ads.FavoritesBackListener;
import app.ads.WifiAdActivity;
import database.FavoritesDatabase;
import favourites.FavouritesAdapter;
import listeners.FileClickListener;
import model.FileEntry;

public final class FavoritesActivity extends WifiAdActivity implements FileClickListener {
    public TextView emptyView;
    public ArrayList<FileEntry> favoriteFiles;

    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public String selectedPath;
    public LinearLayout adContainer;

    @Override // listeners.FileClickListener
    public void onItemAction(int i) {
        // Only 0 switches to the empty state, showing the message and hiding the ad container; any
        // other value leaves both views as they are.
        if (i == 0) {
            TextView textView = this.emptyView;
            textView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = this.adContainer;
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        this.emptyView = (TextView) findViewById(R.id.tv_Favorites);
        View findViewById = findViewById(R.id.adContainerView);
        // adContainerView is kept so onItemAction can hide the ad area when the list becomes
        // empty.
        adContainer = (LinearLayout) findViewById;
        this.favoriteFiles = new ArrayList();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new FavoritesBackListener(this));
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        RecyclerView recycler = this.recyclerView;
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        FavoritesDatabase favoritesDatabase = new FavoritesDatabase(this);
        Cursor cur=favoritesDatabase.getAllFavourites();
        // moveToFirst returns false on an empty cursor, so no rows are read and the list stays
        // empty.
        if (cur.getCount() >= 0 && cur.moveToFirst()) {
            do {
                // Column 1 holds the file name and column 2 the path; column 0 is not read here.
                String fileName = cur.getString(1);
                String filePath = cur.getString(2);


                FileEntry fileEntry = new FileEntry(fileName, filePath);

                ArrayList<FileEntry> arrayList = this.favoriteFiles;
                arrayList.add(fileEntry);
            } while (cur.moveToNext());
        }
        // The cursor and database are closed right after the copy, so nothing below reads from
        // them.
        cur.close();
        favoritesDatabase.close();


        // This activity is passed as the listener for both clicks and item actions.
        FavouritesAdapter adapter = new FavouritesAdapter(this, this.favoriteFiles, this);
        RecyclerView rv = this.recyclerView;
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ArrayList<FileEntry> arrayList = this.favoriteFiles;
        // The banner ad loads only when there is at least one favourite; otherwise only the empty
        // message shows.
        if (arrayList.size() > 0) {

            TextView textView = this.emptyView;
            textView.setVisibility(View.GONE);
            loadBannerAd();
        } else {
            TextView textView2 = this.emptyView;
            textView2.setVisibility(View.VISIBLE);
        }
    }

    @Override // listeners.FileClickListener
    public void onFileClick(String filePath, String fileName, int i) {

        // Only the path is passed on; fileName and the position are ignored.
        this.selectedPath = filePath;

        Intent intent = new Intent(this, FileViewerActivity.class);
        intent.putExtra("path", this.selectedPath);
        startActivity(intent);
    }
}
