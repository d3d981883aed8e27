// Stand-in for Room's entity statement adapters: a shared statement that binds one entity.
package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class StatementAdapter extends SharedSQLiteStatement {
    public StatementAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    public SupportSQLiteStatement acquireStatement() {
        return acquire();
    }

    public void releaseStatement(SupportSQLiteStatement statement) {
        release(statement);
    }
}
