package com.garrino.genericak.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryTable;

/** One category's row: 0 id, 1 name, 2 description, 3 total quizzes, 4 quizzes the user finished. */
public class CategoryDescriptionCursorLoader extends CursorLoader {

    public CategoryDescriptionCursorLoader(Context context, int categoryId) {
        super(context, CategoryTable.buildCategoryUri(categoryId), null, null, null, null);
    }
}
