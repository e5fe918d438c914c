/* Stand-in for the Fabric SDK (io.fabric.sdk.android), not served here: a kit Fabric starts. */
package io.fabric.sdk.android;

public abstract class Kit {
}
