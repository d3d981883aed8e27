// Stand-in for the layout engine's size helpers: dpToPx turns dp into pixels (dp times the metrics'
// density, rounded).
package app.rules;

import android.util.DisplayMetrics;

public final class DivSizes {
    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(dp * metrics.density);
    }
}
