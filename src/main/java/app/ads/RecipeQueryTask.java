/*
 * Callable run by Room or a loader, in one of three modes. Modes 0 and 1 run a recipe query on the
 * DAO's database and map rows to Recipe objects, using Converters for ingredients. Mode 2 runs a
 * loader's background load and posts its result. target and argument hold different types per mode
 * and are cast on use. In modes 0 and 1 the query is released at the end, so each instance can run
 * only once.
 */
package app.ads;

import android.database.Cursor;
import android.os.Binder;

import com.example.kitchen.utils.Ingridient;
import com.example.kitchen.utils.Recipe;

import androidx.loader.content.BackgroundLoadTask;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeQueryTask implements Callable {

    /* 0 reads all recipes, 1 reads one recipe, 2 runs a loader task */
    public final int mode;

    /**
     * In modes 0 and 1 this holds the RecipeDaoImpl; in mode 2 it holds the BackgroundLoadTask.
     */
    public final Object target;

    /**
     * The bound RoomSQLiteQuery in modes 0 and 1; it stays null in mode 2.
     */
    public Object argument;

    public RecipeQueryTask(RecipeDaoImpl recipeDaoImpl, RoomSQLiteQuery query, int i) {
        this.mode = i;
        this.target = recipeDaoImpl;
        this.argument = query;
    }

    /**
     * Column indexes are looked up by name, so the table's column order does not matter, but a
     * missing column throws. Only the first row is read, and an empty result yields null.
     */
    public final Object readRecipeById() {
        Recipe recipe;
        String instructions = null;
        Cursor cursor = DBUtil.query(((RecipeDaoImpl) this.target).database, (RoomSQLiteQuery) this.argument, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeInMinutes");
            int personsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numPersons");
            int ingredientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
            int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            if (cursor.moveToFirst()) {
                Integer idValue = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String titleValue = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                Integer timeValue = cursor.isNull(timeIndex) ? null : Integer.valueOf(cursor.getInt(timeIndex));
                Integer personsValue = cursor.isNull(personsIndex) ? null : Integer.valueOf(cursor.getInt(personsIndex));
                String ingredientsJson = cursor.isNull(ingredientsIndex) ? null : cursor.getString(ingredientsIndex);
                // Converters turns the stored string, which may be null, back into the ingredient
                // list.
                List<Ingridient> ingredients = ((RecipeDaoImpl) this.target).converters.toIngredientsList(ingredientsJson);
                if (!cursor.isNull(instructionsIndex)) {
                    instructions = cursor.getString(instructionsIndex);
                }
                recipe = new Recipe(idValue, titleValue, timeValue, personsValue, ingredients, instructions);
            } else {
                recipe = null;
            }
        } finally {
            // Closing the cursor and releasing the query in finally returns the query to Room's
            // pool even if reading throws. The query must not be used after this.
            cursor.close();
            ((RoomSQLiteQuery) this.argument).release();
        }
        return recipe;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                Cursor cursor = DBUtil.query(((RecipeDaoImpl) this.target).database, (RoomSQLiteQuery) this.argument, false, null);
                ArrayList recipeList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeInMinutes");
                    int personsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numPersons");
                    int ingredientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
                    int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                    // The list is sized to the row count. An empty result gives an empty list, not
                    // null.
                    recipeList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        recipeList.add(new Recipe(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(timeIndex) ? null : Integer.valueOf(cursor.getInt(timeIndex)), cursor.isNull(personsIndex) ? null : Integer.valueOf(cursor.getInt(personsIndex)), ((RecipeDaoImpl) this.target).converters.toIngredientsList(cursor.isNull(ingredientsIndex) ? null : cursor.getString(ingredientsIndex)), cursor.isNull(instructionsIndex) ? null : cursor.getString(instructionsIndex)));
                    }
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) this.argument).release();
                }
                return recipeList;
            }
            case 1:
                return readRecipeById();
            default: {
                BackgroundLoadTask loadTask = (BackgroundLoadTask) this.target;
                // Marked before loading starts, so the task counts as invoked even if the load
                // throws.
                loadTask.taskInvoked.set(true);
                Object result = null;
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    result = loadTask.loader.onLoadInBackground();
                    // Sends any Binder commands still pending on this thread to the driver before
                    // the result is posted.
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    try {
                        // On failure the task is marked cancelled.
                        loadTask.cancelled.set(true);
                        throw th;
                    } finally {
                        // The result, possibly null, is handed to loadTask.postResult even when loading
                        // fails, before the error is rethrown.
                        loadTask.postResult(result);
                    }
                }
                // On success the same result is posted and also returned to the executor.
                loadTask.postResult(result);
                return result;
            }
        }
    }

    /**
     * Loader constructor: it sets mode 2 and leaves argument null.
     */
    public RecipeQueryTask(BackgroundLoadTask loadTask) {
        this.mode = 2;
        this.target = loadTask;
    }
}
