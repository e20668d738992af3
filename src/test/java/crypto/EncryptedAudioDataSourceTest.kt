/*
 * Tests the data sources that EncryptedDataSourceFactory creates. ralrebex-audio-encrypted URIs
 * decrypt <trackId>.shwifty files using a password looked up by track id in a shared map.
 * ralrebex-audio URIs serve <trackId>.wav as stored, and any other URI goes to the default source.
 * Each read opens a new source and pulls 13-byte chunks, so chunk edges fall inside 16-byte cipher
 * blocks. The cases cover arbitrary positions and lengths, counter wrap, failed verification, late
 * keys, replaced files, files over 2 GiB and rejected ids.
 */
package crypto

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import com.ralrebex.audio.EncryptedAudioDataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.EncryptedDataSourceFactory
import testsupport.SampleFiles

@RunWith(RobolectricTestRunner::class)
class EncryptedAudioDataSourceTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  /**
   * Every factory made in read() shares this map, so keys added, changed or removed here are seen
   * by sources created afterwards.
   */
  private val keys = mutableMapOf<String, Any>()
  private val plain = SampleFiles.wav(50)

  @Before
  fun setUp() {
    // Clears the data source's static stream cache so that nothing opened in one test carries into
    // the next.
    EncryptedAudioDataSource.clearStreamCache()
  }

  private fun uri(scheme: String, trackId: String): Uri =
    Uri.Builder().scheme(scheme).authority("local").appendPath(trackId).build()

  private fun encryptedTrack(trackId: String, bytes: ByteArray = plain, iv: ByteArray? = null): File {
    // Records the password for the id before the file is written, so a test can later remove or
    // replace it.
    keys[trackId] = "pw-$trackId"
    val encrypted = if (iv == null) SampleFiles.encrypt(bytes, "pw-$trackId") else SampleFiles.encrypt(bytes, "pw-$trackId", iv)
    return SampleFiles.writeAudiobookFile(context.filesDir, "$trackId.shwifty", encrypted)
  }

  /** Opens [uri] on a new data source and reads it in 13-byte chunks, so reads cross 16-byte blocks. */
  private fun read(uri: Uri, position: Long = 0, length: Long = C.LENGTH_UNSET.toLong()): ByteArray {
    val source: DataSource = EncryptedDataSourceFactory(context, keys).createDataSource()
    val spec = DataSpec.Builder().setUri(uri).setPosition(position).setLength(length).build()
    val out = ByteArrayOutputStream()
    try {
      source.open(spec)
      val buffer = ByteArray(13)
      while (true) {
        val n = source.read(buffer, 0, buffer.size)
        // RESULT_END_OF_INPUT ends the loop; any other n is the count of bytes just read.
        if (n == C.RESULT_END_OF_INPUT) break
        out.write(buffer, 0, n)
      }
    } finally {
      source.close()
    }
    return out.toByteArray()
  }

  private fun readEncrypted(trackId: String, position: Long = 0, length: Long = C.LENGTH_UNSET.toLong()) =
    read(uri("ralrebex-audio-encrypted", trackId), position, length)

  @Test
  fun encryptedSchemeServesTheDecryptedAudio() {
    encryptedTrack("track-enc")
    assertArrayEquals(plain, readEncrypted("track-enc"))
  }

  @Test
  fun plainSchemeServesTheFileAsItIsFromAPosition() {
    SampleFiles.writeAudiobookFile(context.filesDir, "track_plain.wav", plain)
    // Read from position 100, the plain scheme returns bytes 100 onward unchanged.
    assertArrayEquals(plain.copyOfRange(100, plain.size), read(uri("ralrebex-audio", "track_plain"), position = 100))

    // More than 2 GiB left to read, as in a long uncompressed recording (a sparse file).
    val large = SampleFiles.writeAudiobookFile(context.filesDir, "track_large.wav", plain)
    // Setting the length to 3 GiB (3 shl 30) makes a sparse file; open must report that length as
    // a Long, and the first bytes must still be the original ones.
    RandomAccessFile(large, "rw").use { it.setLength(3L shl 30) }
    val source = EncryptedDataSourceFactory(context, keys).createDataSource()
    try {
      assertEquals(3L shl 30, source.open(DataSpec(uri("ralrebex-audio", "track_large"))))
      val buffer = ByteArray(13)
      assertEquals(13, source.read(buffer, 0, buffer.size))
      assertArrayEquals(plain.copyOf(13), buffer)
    } finally {
      source.close()
      large.delete()
    }
  }

  @Test
  fun otherSchemesGoToTheDefaultDataSource() {
    val file = File(context.cacheDir, "other.wav").apply { writeBytes(plain) }
    assertArrayEquals(plain, read(Uri.fromFile(file)))
  }

  @Test
  fun readsAtAnyPositionMatchThePlainBytes() {
    encryptedTrack("track-offset")
    val size = plain.size.toLong()
    // Cases: offset 37 for 100 bytes, a block-aligned 16 for 33, and 5 bytes before the end both
    // unbounded and with a length running past the end. In the last two the expected end is
    // clamped to size.
    for ((position, length) in listOf(37L to 100L, 16L to 33L, size - 5 to C.LENGTH_UNSET.toLong(), size - 5 to 100L)) {
      val end = if (length == C.LENGTH_UNSET.toLong()) size else minOf(size, position + length)
      assertArrayEquals("at $position+$length", plain.copyOfRange(position.toInt(), end.toInt()),
        readEncrypted("track-offset", position, length))
    }
  }

  @Test
  fun ivAtTheCounterMaximumDecryptsAcrossTheWrap() {
    // An all-0xFF IV puts the counter at its maximum, so the next block wraps it; reading 69 bytes
    // from 5 checks a positioned read across the wrap as well.
    encryptedTrack("track-wrap", iv = ByteArray(16) { 0xFF.toByte() })
    assertArrayEquals(plain, readEncrypted("track-wrap"))
    assertArrayEquals(plain.copyOfRange(5, 74), readEncrypted("track-wrap", 5, 69))
  }

  @Test
  fun wrongKeyOrFlippedPayloadByteFailsTheOpen() {
    encryptedTrack("track-wrong-key")
    keys["track-wrong-key"] = "not-the-password"
    assertThrows(IOException::class.java) { readEncrypted("track-wrong-key") }

    val file = encryptedTrack("track-flipped")
    val bytes = file.readBytes()
    // A single flipped bit in the stored bytes must make open throw, and never yield altered
    // audio.
    bytes[32 + 40] = (bytes[32 + 40].toInt() xor 1).toByte()
    file.writeBytes(bytes)
    assertThrows(IOException::class.java) { readEncrypted("track-flipped") }
  }

  @Test
  fun trackWithNoKeyFailsUntilTheKeyIsAdded() {
    encryptedTrack("track-nokey")
    // With the key removed, open fails with an IOException; putting it back makes the next new
    // source succeed.
    val password = keys.remove("track-nokey")!!
    assertThrows(IOException::class.java) { readEncrypted("track-nokey") }
    // The service adds keys to the same map later; data sources created after that see them.
    keys["track-nokey"] = password
    assertArrayEquals(plain, readEncrypted("track-nokey"))
  }

  @Test
  fun replacedFileIsVerifiedAgain() {
    encryptedTrack("track-replaced")
    assertArrayEquals(plain, readEncrypted("track-replaced"))

    val other = SampleFiles.wav(30)
    // Rewriting the same id with different content must serve the new bytes, not anything kept
    // from the earlier read.
    encryptedTrack("track-replaced", other)
    assertArrayEquals(other, readEncrypted("track-replaced"))

    val file = encryptedTrack("track-replaced", plain)
    val bytes = file.readBytes()
    // Flipping the last byte after two good reads must still fail, so the file is checked again on
    // each open.
    bytes[bytes.size - 1] = (bytes[bytes.size - 1].toInt() xor 1).toByte()
    file.writeBytes(bytes)
    assertThrows(IOException::class.java) { readEncrypted("track-replaced") }
  }

  @Test
  fun rejectedTrackIdsAreNotFound() {
    // Each id names a file that exists (with its key), so only the rejection keeps it from being served.
    File(context.filesDir, "audiobookFiles/sub").mkdirs()
    // Covers parent traversal, a subfolder separator, a backslash and a "!"; each must fail with a
    // message containing "not found".
    for (id in listOf("../outside", "sub/inner", "back\\slash", "bang!")) {
      encryptedTrack(id)
      val e = assertThrows(IOException::class.java) { readEncrypted(id) }
      assertTrue("$id: ${e.message}", e.message!!.contains("not found"))
    }
  }
}
