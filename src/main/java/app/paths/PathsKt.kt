package app.paths

import java.nio.file.Files
import java.nio.file.Path
import kotlin.collections.w_2

fun Path.listGlob(glob: String = "*"): List<Path> {
    val stream = Files.newDirectoryStream(this, glob)
    // use closes the stream even if collecting the entries throws.
    stream.use { entries ->
        return w_2.o1(entries)
    }
}
