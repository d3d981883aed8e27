// Stand-in for Room's Room.databaseBuilder, giving the builder the app names.
package persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import database.DatabaseBuilder

object DatabaseFactory {
    @JvmStatic
    fun databaseBuilder(context: Context, klass: Class<out RoomDatabase>, name: String) =
        DatabaseBuilder(Room.databaseBuilder(context, klass, name))
}
