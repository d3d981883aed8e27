/*
 * Room statement adapter for the recipes table that runs in one of two modes. Mode 0 deletes by
 * id, and any other mode rewrites all six columns of the row whose id matches. createQuery
 * supplies the SQL for the mode, and bind fills its placeholders from a Recipe. The DAO reference
 * is used only to reach its shared Converters for the ingredients column.
 */
package app.ads;

import com.example.kitchen.utils.Recipe;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class RecipeEntityAdapter extends EntityDeletionOrUpdateAdapter<Recipe> {

    /* 0 deletes by id, any other value updates the whole row */
    public final int mode;

    public final RecipeDaoImpl dao;

    public RecipeEntityAdapter(RecipeDaoImpl recipeDaoImpl, RoomDatabase database, int i) {
        super(database);
        this.mode = i;
        this.dao = recipeDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Recipe recipe) {
        // Both branches defer to bindRecipe, which switches on mode itself.
        switch (mode) {
            case 0:
                bindRecipe(statement, recipe);
                return;
            default:
                bindRecipe(statement, recipe);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `recipes` WHERE `id` = ?";
            default:
                // Seven placeholders: the six columns in order, then the id again in the WHERE
                // clause. UPDATE OR REPLACE means a unique-key conflict replaces the clashing row
                // instead of failing.
                return "UPDATE OR REPLACE `recipes` SET `id` = ?,`title` = ?,`timeInMinutes` = ?,`numPersons` = ?,`ingredients` = ?,`instructions` = ? WHERE `id` = ?";
        }
    }

    /**
     * Fills placeholders in SQL order. Any null field is bound as SQL NULL, so the column is
     * cleared rather than left alone.
     */
    public final void bindRecipe(SupportSQLiteStatement statement, Recipe recipe) {
        switch (mode) {
            case 0:
                if (recipe.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, recipe.getId().intValue());
                }
                return;
            default:
                if (recipe.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, recipe.getId().intValue());
                }
                if (recipe.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recipe.getTitle());
                }
                if (recipe.getTimeInMinutes() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, recipe.getTimeInMinutes().intValue());
                }
                if (recipe.getNumPersons() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, recipe.getNumPersons().intValue());
                }
                // The ingredient list is stored as one string built by Converters. If it gives
                // null, the column becomes NULL.
                String ingredientsJson = this.dao.converters.fromIngredientsList(recipe.getIngredients());
                if (ingredientsJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, ingredientsJson);
                }
                if (recipe.getInstructions() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, recipe.getInstructions());
                }
                // Placeholder 7 is the WHERE id. A null id binds NULL, and since id = NULL is
                // never true in SQL, nothing is updated; the same holds for delete in mode 0.
                if (recipe.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, recipe.getId().intValue());
                }
                return;
        }
    }
}
