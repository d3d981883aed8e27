// Stand-in for a merged helper of the media engine: x(value) takes a value its callers never use
// (they throw NullPointerException right after it).
package androidx.activity;

public final class b_2 {
    public static void x(Object value) {
    }
}
