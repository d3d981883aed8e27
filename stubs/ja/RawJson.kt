// Stand-in for the layout engine's raw JSON storage: a statement over raw JSON ids, and the open
// database (b) it runs on.
package ja

import android.database.sqlite.SQLiteDatabase
import p9.JsonKind

data class RawJsonStatement(val ids: List<*>, val kind: JsonKind)

class b_2(@JvmField val b: SQLiteDatabase)
