package database

import android.content.Context

/**
 * The favourites database shared by the screens that read it through one instance; it holds the
 * application context, since the instance outlives the screen that made it.
 */
class FavoriteDBManager(context: Context) : FavoritesDatabase(context.applicationContext) {
    companion object {
        var instance: FavoriteDBManager? = null
    }
}
