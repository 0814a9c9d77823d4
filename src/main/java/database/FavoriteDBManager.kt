package database

import android.content.Context

/**
 * The favourites database shared by the screens that read it through one instance.
 */
class FavoriteDBManager(context: Context) : FavoritesDatabase(context) {
    companion object {
        var instance: FavoriteDBManager? = null
    }
}
