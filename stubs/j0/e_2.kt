// Stand-in for core's InputContentInfoCompat implementation: g() requests the read permission,
// d() the platform InputContentInfo, f() the content URI, h() the link URI.
package j0

import android.content.ClipDescription
import android.net.Uri

interface e_2 {
    fun g()

    fun d(): Any?

    fun getDescription(): ClipDescription

    fun f(): Uri

    fun h(): Uri?
}
