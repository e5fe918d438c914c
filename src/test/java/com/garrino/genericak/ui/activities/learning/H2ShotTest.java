package com.garrino.genericak.ui.activities.learning;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H2ShotTest {
    @Test
    public void shot() throws Exception {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.garrino.concoursinfirmier.learning.authority").release();
        Activity a = Robolectric.buildActivity(GenericAKQuizActivity.class,
                GenericAKQuizActivity.buildIntent(RuntimeEnvironment.getApplication(), 1, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(a, "/tmp/h2dbg/quiz.png");
        a.findViewById(com.garrino.genericak.R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        save(a, "/tmp/h2dbg/quiz_checked.png");
    }
    private void save(Activity a, String f) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
