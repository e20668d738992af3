package app.renvivik

import android.content.Context
import android.net.Uri
import java.io.File

/** Reads a cover that the app saved on the device. */
object CoverImageStore {
  /**
   * The bytes of the cover saved at [path] (an absolute path, a file:// URI, or a path under the
   * app's files), or null when there is none or it can't be read.
   */
  fun loadBytes(context: Context, path: String?): ByteArray? {
    if (path.isNullOrEmpty()) return null
    return try {
      val file = when {
        path.startsWith("file://") -> File(Uri.parse(path).path ?: return null)
        File(path).isAbsolute -> File(path)
        else -> File(context.filesDir, path)
      }
      if (file.isFile) file.readBytes() else null
    } catch (_: Exception) {
      null
    }
  }
}
