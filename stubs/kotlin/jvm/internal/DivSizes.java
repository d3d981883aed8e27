// Stand-in for the layout engine's size helpers: dpToPx turns dp into pixels (dp times the metrics'
// density, rounded). Robolectric loads kotlin.* from the plain class path, so this class names no
// Android type: the metrics are read by their public field.
package kotlin.jvm.internal;

public final class DivSizes {
    public static int dpToPx(int dp, Object metrics) {
        try {
            return Math.round(dp * metrics.getClass().getField("density").getFloat(metrics));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not display metrics: " + metrics, e);
        }
    }
}
