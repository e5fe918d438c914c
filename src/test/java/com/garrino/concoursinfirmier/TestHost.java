package com.garrino.concoursinfirmier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the Android host does and Robolectric leaves to the tests. */
public final class TestHost {

    /** Android creates the manifest's providers when the process starts; Robolectric on first use. */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).release();
        }
    }

    /** Runs the main looper until the condition holds: the support loaders run on their own threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
