package crypto

/** The URI schemes of audiobook files in app storage. */
object SchemeMatcher {
  private const val ENCRYPTED_SCHEME = "ralrebex-audio-encrypted"
  private const val PLAIN_SCHEME = "ralrebex-audio"

  fun isEncryptedScheme(scheme: String?): Boolean = scheme == ENCRYPTED_SCHEME

  fun isPlainScheme(scheme: String?): Boolean = scheme == PLAIN_SCHEME
}
