/*
 * Lists directory entries matching a glob, closing the stream after copying.
 */
package app.paths

import java.nio.file.Files
import java.nio.file.Path

fun Path.listGlob(glob: String = "*"): List<Path> {
    val stream = Files.newDirectoryStream(this, glob)
    stream.use { entries ->
        return entries.toList()
    }
}
