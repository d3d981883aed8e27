/*
 * Callable that performs one recipe write for the DAO. The mode is set at construction: 0 inserts,
 * 1 deletes, and any other value updates. Each write opens its own database transaction, takes the
 * matching statement adapter from the DAO, binds the recipe, runs the statement and releases the
 * statement before ending the transaction. The transaction is marked successful only if no step
 * threw; otherwise endTransaction rolls it back.
 */
package app.ads;

import com.example.kitchen.utils.Recipe;

import adapters.InsertAdapter;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Mode 0 returns the new row id as a Long; other modes return Unit.INSTANCE.
 */
public final class RecipeWriteTask implements Callable {

    /* 0 inserts, 1 deletes, any other value updates */
    public final int mode;

    public final RecipeDaoImpl dao;

    public final Recipe recipe;

    public RecipeWriteTask(RecipeDaoImpl recipeImpl, Recipe recipe, int mode) {
        this.mode = mode;
        this.dao = recipeImpl;
        this.recipe = recipe;
    }

    /**
     * Chooses deleteAdapter for mode 1 and updateAdapter for any other mode. Its return value is
     * ignored by call.
     */
    public final Unit deleteOrUpdate() {
        switch (this.mode) {
            case 1: {
                RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    RecipeEntityAdapter adapter = this.dao.deleteAdapter;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, this.recipe);
                        // The count of affected rows is ignored. A recipe whose id matches no row
                        // changes nothing and raises no error.
                        statement.executeUpdateDelete();
                    } finally {
                        // The statement is released in finally so it is always handed back to its
                        // adapter, even if binding or running it throws.
                        adapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomDatabase database2 = this.dao.database;
                database2.beginTransaction();
                try {
                    RecipeEntityAdapter adapter = this.dao.updateAdapter;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, this.recipe);
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                RoomDatabase database = this.dao.database;
                database.beginTransaction();
                Long valueOf;
                try {
                    InsertAdapter adapter = this.dao.insertionAdapter;
                    SupportSQLiteStatement statement = adapter.acquire();
                    long rowId;
                    try {
                        adapter.bind(statement, this.recipe);
                        // Returns the new row id, or -1 if SQLite inserted nothing.
                        rowId = statement.executeInsert();
                    } finally {
                        adapter.release(statement);
                    }
                    // Auto-boxed to Long, so callers get the row id as an object.
                    valueOf = rowId;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return valueOf;
            }
            // Both non-insert modes return Unit; the adapter is chosen inside deleteOrUpdate.
            case 1:
                deleteOrUpdate();
                return Unit.INSTANCE;
            default:
                deleteOrUpdate();
                return Unit.INSTANCE;
        }
    }
}
