// Stand-in for Fabric (crash reporting is a service not rebuilt here).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Empty here; Fabric initializes the kits.
     */
    public static void with(Context context, Object... kits) {
    }
}
