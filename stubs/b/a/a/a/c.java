package b.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric's start call a(context, kits) (crash reporting is a service not rebuilt
 * here): it logs each kit it starts.
 */
public class c {
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName());
        }
    }
}
