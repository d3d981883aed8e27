// Stand-in for a shrinker-made helper: x(Object) stands where a cast to a class the shrinker
// removed was; the callers throw right after it, so it does nothing.
package androidx.activity;

public final class b_2 {
    public static void x(Object value) {}
}
