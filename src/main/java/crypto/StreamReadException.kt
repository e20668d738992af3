package crypto

import java.io.IOException

/** Thrown when decrypted bytes can't be read from an encrypted audio file. */
class StreamReadException(message: String, cause: Throwable? = null) : IOException(message, cause)
