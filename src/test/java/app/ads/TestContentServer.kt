/*
 * Keeps the served folder's path in a system property, so every test class that touches folder in
 * the same JVM reuses the first server instead of starting another.
 */
package app.ads

import content.ContentServer
import java.io.File
import java.nio.file.Files

/**
 * The stand-in content server over a copy of stubs/content, started once per JVM and named in
 * kitchen.content.url before ApiClients reads it. A test may take a file away to make a fetch fail.
 */
object TestContentServer {
    private const val FOLDER = "kitchen.content.folder"

    val folder: File = System.getProperty(FOLDER)?.let(::File) ?: start()

    private fun start(): File {
        val folder = Files.createTempDirectory("content").toFile()
        // Only .json files are copied. The !! makes the start fail if stubs/content cannot be
        // listed.
        File("stubs/content").listFiles { file -> file.name.endsWith(".json") }!!
            .forEach { it.copyTo(File(folder, it.name)) }
        System.setProperty("kitchen.content.url", ContentServer(folder).url)
        System.setProperty(FOLDER, folder.path)
        return folder
    }

    /** Runs block while the named file is not served. */
    fun <T> without(name: String, block: () -> T): T {
        val file = File(folder, name)
        val away = File(folder, "$name.away")
        // check throws if the file cannot be moved aside, and then block never runs.
        check(file.renameTo(away))
        try {
            return block()
        } finally {
            // The rename back runs even when block throws, so later tests see the file again.
            away.renameTo(file)
        }
    }
}
