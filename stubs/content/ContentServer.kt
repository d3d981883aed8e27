// Stand-in for the app's content server (https://content.example/app/), which can't be had here:
// serves the files of a folder (ads.json and policy.json of stubs/content) over HTTP on the
// loopback address. Start it from the project root with
//   mvn -q compile exec:java -Dexec.mainClass=content.ContentServerKt
// (port 8080, or -Dcontent.port=N) and run the app with -Dkitchen.content.url=<the printed URL>.
package content

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.HttpUrl

class ContentServer(private val folder: File, port: Int = 0) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The base URL, ending in '/', under which the folder's files are served. */
    val url: String

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        val address = server.address
        url = HttpUrl.Builder().scheme("http").host(address.address.hostAddress).port(address.port)
            .build().toString()
    }

    /** A file of the folder by its name (the last path segment), else 404. */
    private fun answer(exchange: HttpExchange) {
        val file = File(folder, exchange.requestURI.path.substringAfterLast('/'))
        val body = if (exchange.requestMethod == "GET" && file.isFile) file.readBytes() else null
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
    }

    override fun close() = server.stop(0)
}

fun main() {
    val folder = File("stubs/content")
    val server = ContentServer(folder, System.getProperty("content.port", "8080").toInt())
    println("Serving ${folder.absolutePath} at ${server.url}")
    println("Point the app at it with -Dkitchen.content.url=${server.url}")
}
