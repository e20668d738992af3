package crypto

import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentHashMap

/** Remembers, per track, the HMAC that verification returned. */
object HmacVerifier {
  private const val TAG_SIZE = 32
  private val verified = ConcurrentHashMap<String, ByteArray>()

  /** True while the file's stored HMAC equals the one remembered for the track. */
  fun isVerified(trackId: String, file: File): Boolean {
    val remembered = verified[trackId] ?: return false
    return try {
      RandomAccessFile(file, "r").use { input ->
        if (input.length() < TAG_SIZE) return false
        input.seek(input.length() - TAG_SIZE)
        val stored = ByteArray(TAG_SIZE).also { input.readFully(it) }
        stored.contentEquals(remembered)
      }
    } catch (_: Exception) {
      false
    }
  }

  fun markVerified(trackId: String, hmac: ByteArray) {
    verified[trackId] = hmac
  }
}
