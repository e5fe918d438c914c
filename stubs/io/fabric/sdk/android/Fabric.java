/*
 * Stand-in for the Fabric SDK (io.fabric.sdk.android), not served here. Nothing is sent anywhere:
 * it records the kits it was started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    public static final List<Kit> STARTED_KITS = new ArrayList<>();

    public static Fabric with(Context context, Kit... kits) {
        STARTED_KITS.addAll(Arrays.asList(kits));
        return new Fabric();
    }
}
