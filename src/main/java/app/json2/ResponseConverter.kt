/*
 * Has one method returning Any?, so each implementation chooses its own result type.
 */
package app.json2

import okhttp3.ResponseBody

/**
 * Turns a response body into the object the call declares; null for a null body.
 */
interface ResponseConverter {
    fun convert(responseBody: ResponseBody?): Any?
}
