// Stand-in for the HTTP client library's response converter: turns one value into another.
package converter

interface ResponseConverter {
    fun convert(obj: Any?): Any?
}
