// Stand-in for the third-party MrVector library (com.telly.mrvector), not obtainable:
// written from its callers; it hands on to the support library.
package com.telly.mrvector;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;

public class MrVector {

    public static Drawable inflate(Resources resources, int resId) {
        return VectorDrawableCompat.create(resources, resId, null);
    }
}
