// Stand-in for the animation library's JSON read error.
package jsonreader

import java.io.IOException

class JsonReadException(cause: Throwable) : IOException(cause.message, cause)
