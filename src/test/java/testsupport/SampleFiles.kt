/*
 * Builds test inputs for the app's audiobook code: a mono 16-bit WAV tone, that audio wrapped in
 * the app's encrypted format, and a writer that places bytes in the audiobookFiles folder. The
 * three are meant to chain: wav output goes into encrypt, and its result into writeAudiobookFile.
 * Nothing is shared between calls, but encrypt draws a fresh random salt each time, so the same
 * input never gives the same bytes twice.
 */
package testsupport

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/** Sample audiobook files: WAV audio, and the app's encrypted file format made from it. */
object SampleFiles {
  /** A mono 16-bit PCM WAV of [millis] ms of a tone. */
  fun wav(millis: Int, sampleRate: Int = 8000): ByteArray {
    // Integer division truncates, e.g. 8000 Hz for 250 ms gives 2000 samples and 4000 data bytes.
    val samples = sampleRate * millis / 1000
    val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    // Each sample is a 440 Hz sine at amplitude 8000, well inside the signed 16-bit range.
    for (i in 0 until samples) data.putShort((Math.sin(i * 2 * Math.PI * 440 / sampleRate) * 8000).toInt().toShort())
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    // The RIFF size is the file length minus 8: the 44-byte header less its first 8 bytes, plus
    // the data bytes.
    header.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
    // PCM format 1, one channel; the byte rate is sampleRate * 2 and the block align is 2, since
    // each frame is one 2-byte sample.
    header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2)
      .putShort(2).putShort(16)
    header.put("data".toByteArray()).putInt(samples * 2)
    return header.array() + data.array()
  }

  /** salt ‖ iv ‖ AES-CTR payload ‖ HMAC-SHA256 tag, keys from PBKDF2WithHmacSHA256(password, salt). */
  fun encrypt(plain: ByteArray, password: String, iv: ByteArray = Random.nextBytes(16)): ByteArray {
    val salt = Random.nextBytes(16)
    val keys = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
      .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 512)).encoded
    val cipher = Cipher.getInstance("AES/CTR/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keys.copyOfRange(0, 32), "AES"), IvParameterSpec(iv))
    // CTR mode without padding keeps the payload the same length as plain, so the output is 32 +
    // plain.size + 32 bytes.
    val payload = cipher.doFinal(plain)
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(keys.copyOfRange(32, 64), "HmacSHA256"))
    val out = ByteArrayOutputStream()
    out.write(salt)
    out.write(iv)
    out.write(payload)
    // The tag covers salt, iv and payload together, so it is computed from everything written so
    // far and appended last.
    mac.update(out.toByteArray())
    out.write(mac.doFinal())
    return out.toByteArray()
  }

  /** Writes [bytes] as `filesDir/audiobookFiles/<name>`. */
  fun writeAudiobookFile(filesDir: File, name: String, bytes: ByteArray): File =
    File(filesDir, "audiobookFiles").apply { mkdirs() }.resolve(name).apply { writeBytes(bytes) }
}
