package crypto

/**
 * What decrypting an encrypted audio file needs once its password is known: the AES key and IV,
 * and the sizes of its payload (the encrypted bytes) and of the audio it yields.
 */
class StreamInfo(
  val totalSize: Long,
  val payloadSize: Long,
  internal val aesKey: ByteArray,
  internal val iv: ByteArray,
)
