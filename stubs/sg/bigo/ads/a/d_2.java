// Stand-in for a shrinker-made string outline merged into the Bigo SDK: c(a, b) is a + b.
package sg.bigo.ads.a;

public final class d_2 {
    public static String c(String first, String second) {
        return first + second;
    }
}
