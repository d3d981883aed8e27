// Stand-in for a merged helper class of the libraries the app was built with; DispatchRunnable only
// casts to it.
package kotlin.jvm.internal;

public class k_2 {
}
