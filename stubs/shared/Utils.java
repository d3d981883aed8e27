// Stand-in for the ad SDK's merged utility class: only the members the app calls.
package shared;

import com.google.android.exoplayer2.util.Assertions;

public final class Utils {
    /** ExoPlayer's argument check: throws IllegalArgumentException when the expression is false. */
    public static void check(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
