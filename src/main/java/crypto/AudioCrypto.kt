package crypto

import java.io.File
import java.io.RandomAccessFile
import java.math.BigInteger
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypted audio files: salt (16 bytes) ‖ iv (16 bytes) ‖ payload ‖ tag (32 bytes).
 * PBKDF2WithHmacSHA256(password, salt, 10000 iterations, 512 bits) gives the AES-256 key (first
 * 32 bytes) and the HMAC key (last 32). The payload is AES/CTR of the audio, the counter starting
 * at the iv; the tag is HMAC-SHA256 of salt ‖ iv ‖ payload.
 */
object AudioCrypto {
  private const val SALT_SIZE = 16
  private const val IV_SIZE = 16
  private const val HEADER_SIZE = SALT_SIZE + IV_SIZE
  private const val TAG_SIZE = 32
  private const val BLOCK_SIZE = 16
  private const val ITERATIONS = 10_000
  private val COUNTER_MODULUS = BigInteger.ONE.shiftLeft(128)

  /** Returns the file's tag when it matches the one computed with [password]; throws otherwise. */
  fun verifyHmac(file: File, password: String): ByteArray {
    RandomAccessFile(file, "r").use { input ->
      val length = input.length()
      if (length < HEADER_SIZE + TAG_SIZE) throw SecurityException("File too short to be encrypted audio: $length bytes")
      val salt = ByteArray(SALT_SIZE).also { input.readFully(it) }
      val mac = Mac.getInstance("HmacSHA256")
      mac.init(SecretKeySpec(deriveKeys(password, salt).copyOfRange(32, 64), "HmacSHA256"))
      mac.update(salt)
      val buffer = ByteArray(64 * 1024)
      var left = length - SALT_SIZE - TAG_SIZE
      while (left > 0) {
        val read = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
        if (read < 0) throw StreamReadException("Unexpected end of file")
        mac.update(buffer, 0, read)
        left -= read
      }
      val stored = ByteArray(TAG_SIZE).also { input.readFully(it) }
      if (!MessageDigest.isEqual(mac.doFinal(), stored)) throw SecurityException("HMAC mismatch")
      return stored
    }
  }

  fun readStreamInfo(file: File, password: String): StreamInfo {
    RandomAccessFile(file, "r").use { input ->
      val payloadSize = input.length() - HEADER_SIZE - TAG_SIZE
      if (payloadSize < 0) throw StreamReadException("File too short to be encrypted audio: ${input.length()} bytes")
      val salt = ByteArray(SALT_SIZE).also { input.readFully(it) }
      val iv = ByteArray(IV_SIZE).also { input.readFully(it) }
      val aesKey = deriveKeys(password, salt).copyOfRange(0, 32)
      return StreamInfo(totalSize = payloadSize, payloadSize = payloadSize, aesKey = aesKey, iv = iv)
    }
  }

  /** Up to [length] decrypted bytes from [position]; fewer at the end of the stream. */
  fun readDecrypted(inputFile: File, streamInfo: StreamInfo, position: Long, length: Int): ByteArray {
    val count = minOf(length.toLong(), streamInfo.totalSize - position).toInt()
    if (position < 0 || count <= 0) return ByteArray(0)
    val encrypted = ByteArray(count)
    try {
      RandomAccessFile(inputFile, "r").use { input ->
        input.seek(HEADER_SIZE + position)
        input.readFully(encrypted)
      }
      val counter = BigInteger(1, streamInfo.iv).add(BigInteger.valueOf(position / BLOCK_SIZE)).mod(COUNTER_MODULUS)
      val cipher = Cipher.getInstance("AES/CTR/NoPadding")
      cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(streamInfo.aesKey, "AES"), IvParameterSpec(toBlock(counter)))
      // Runs the keystream up to the position inside its block.
      cipher.update(ByteArray((position % BLOCK_SIZE).toInt()))
      return cipher.update(encrypted) ?: ByteArray(0)
    } catch (e: Exception) {
      throw StreamReadException("Cannot decrypt $count bytes at $position: ${e.message}", e)
    }
  }

  private fun deriveKeys(password: String, salt: ByteArray): ByteArray {
    val spec = PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 512)
    return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
  }

  private fun toBlock(counter: BigInteger): ByteArray {
    val bytes = counter.toByteArray()
    val block = ByteArray(BLOCK_SIZE)
    val length = minOf(bytes.size, BLOCK_SIZE)
    System.arraycopy(bytes, bytes.size - length, block, BLOCK_SIZE - length, length)
    return block
  }
}
