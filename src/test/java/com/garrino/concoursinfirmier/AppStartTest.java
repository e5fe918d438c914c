/*
 * Starts the app as a launcher tap would and captures its first visible screen. After creating the
 * content providers, it runs the launch activity and follows the next activity it started, if
 * there is one. A showing dialog's window is preferred over the activity's window. The test then
 * prints every visible text and writes a PNG of that view under the build directory.
 */
package com.garrino.concoursinfirmier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrino.genericak.ui.activities.GAKLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start as Android does it: the manifest's CIApplication, then the launcher activity. Saves a
 * PNG of what the screen shows (target/start.png) and prints its texts. README: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        // The providers must exist before the launch activity queries them.
        TestHost.createProviders();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity launcher = Robolectric.buildActivity(GAKLaunchActivity.class, launch).setup().get();
        // Idling runs the posted work that decides whether the launcher starts another screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // When the launcher starts nothing, it is itself the screen. Otherwise the started
        // component's class is built from the same intent and set up.
        Activity shown = next == null ? launcher
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView();
        assertNotNull(screen);
        System.out.println("Screen: " + shown.getClass().getName() + (screen == shown.getWindow().getDecorView() ? "" : " + dialog"));
        printTexts(screen);
        // A zero-sized view would make createBitmap throw, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Uses project.build.directory when the build sets it; otherwise the file goes to target,
        // relative to the working directory.
        File png = new File(System.getProperty("project.build.directory", "target"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
