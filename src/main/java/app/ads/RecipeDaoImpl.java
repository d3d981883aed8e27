/*
 * Room DAO for the recipes table. Writes are wrapped in a RecipeWriteTask whose mode picks the
 * statement: 0 inserts, 2 updates, 1 deletes. Reads bind the id into a pooled RoomSQLiteQuery and
 * hand it to a RecipeQueryTask, which releases the query after one run. All tasks reach the
 * database, the Converters and the three statement adapters through this one instance, and the
 * adapters are built once in the constructor.
 */
package app.ads;

import android.os.CancellationSignal;

import com.example.kitchen.utils.Converters;
import com.example.kitchen.utils.Recipe;
import com.example.kitchen.utils.RecipeDao;

import adapters.InsertAdapter;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Every call runs through CoroutinesRoom.execute (writes in a transaction) and suspends on the
 * continuation.
 */
public final class RecipeDaoImpl implements RecipeDao {

    public final Converters converters = new Converters();

    public final RoomDatabase database;

    public final InsertAdapter insertionAdapter;
    public final RecipeEntityAdapter deleteAdapter;
    public final RecipeEntityAdapter updateAdapter;

    public RecipeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertAdapter(this, database, 7);
        // Mode 0 gives the DELETE-by-id statement and mode 1 gives the full-row UPDATE, matching
        // RecipeEntityAdapter.createQuery.
        this.deleteAdapter = new RecipeEntityAdapter(this, database, 0);
        this.updateAdapter = new RecipeEntityAdapter(this, database, 1);
    }

    @Override
    public final Object deleteRecipe(Recipe recipe, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new RecipeWriteTask(this, recipe, 1), continuation);
    }

    @Override
    public final Object getAllRecipes(int i, Continuation continuation) {
        // Excludes one id rather than filtering on it. With i = 3 it returns every row whose id is
        // not 3, and an id that matches no row returns all recipes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recipes WHERE id != ?", 1);
        query.bindLong(1, i);
        // false means the read runs outside a transaction. The CancellationSignal lets Room abort
        // the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new RecipeQueryTask(this, query, 0), continuation);
    }

    @Override
    public final Object getRecipeById(int i, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recipes WHERE id = ?", 1);
        query.bindLong(1, i);
        // Resolves to a single Recipe, or to null when no row has id i.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new RecipeQueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object insertRecipe(Recipe recipe, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new RecipeWriteTask(this, recipe, 0), continuation);
    }

    @Override
    public final Object updateRecipe(Recipe recipe, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new RecipeWriteTask(this, recipe, 2), continuation);
    }
}
