// Stand-in for Room's DBUtil and CursorUtil under one name, handing on to them.
package coroutine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import storage.SqlQuery;

public final class DbUtils {
    private DbUtils() {
    }

    public static Cursor query(RoomDatabase database, SqlQuery query) {
        return DBUtil.query(database, query.query, false, null);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
