// Stand-in for the layout engine's size helpers: W0 turns dp into pixels.
package kotlin.jvm.internal;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class k_2 {
    public static int W0(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
