/*
 * Stand-in for the Fabric SDK (io.fabric.sdk.android), which is not served here: a kit that Fabric
 * starts. Written from its callers.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
