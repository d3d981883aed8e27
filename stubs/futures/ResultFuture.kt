// Stand-in for the ad-services client library's result future: Guava's ListenableFuture.
package futures

import com.google.common.util.concurrent.ListenableFuture

typealias ResultFuture = ListenableFuture<Any?>
