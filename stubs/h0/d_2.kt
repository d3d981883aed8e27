// Stand-in for core's CancellationSignal.OnCancelListener.
package h0

typealias d_2 = androidx.core.os.CancellationSignal.OnCancelListener
