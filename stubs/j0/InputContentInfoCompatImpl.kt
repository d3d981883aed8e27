// Stand-in for core's InputContentInfoCompat implementation: requestPermission() requests the read
// permission, unwrap() gives the platform InputContentInfo, getContentUri() the content URI,
// getLinkUri() the link URI.
package j0

import android.content.ClipDescription
import android.net.Uri

interface InputContentInfoCompatImpl {
    fun requestPermission()

    fun unwrap(): Any?

    fun getDescription(): ClipDescription

    fun getContentUri(): Uri

    fun getLinkUri(): Uri?
}
