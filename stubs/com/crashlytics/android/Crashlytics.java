/*
 * Stand-in for Crashlytics crash reporting (com.crashlytics.android), which is not served here:
 * a Fabric kit that reports nothing. Fabric.STARTED_KITS records that it was started.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
