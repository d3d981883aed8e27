// Stand-in for Room's RoomDatabase.Builder with its callback list open, handing on to it.
package database

import androidx.room.RoomDatabase

class DatabaseBuilder(private val builder: RoomDatabase.Builder<out RoomDatabase>) {
    @JvmField
    val callbacks = ArrayList<RoomDatabase.Callback>()

    fun build(): RoomDatabase {
        callbacks.forEach { builder.addCallback(it) }
        return builder.build()
    }
}
