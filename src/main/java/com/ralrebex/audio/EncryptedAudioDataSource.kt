/*
 * Serves audio bytes to a Media3 player by routing each open call on the URI scheme: one path
 * decrypts a payload through AudioCrypto, one streams a local file, and everything else goes to a
 * DefaultDataSource. open picks the branch and fills the per-open fields (delegate, plainStream,
 * or streamInfo with cachedFile, position and remaining). read checks those fields in the same
 * order, and close releases and resets them so the instance can be opened again. Track files are
 * looked up by the URI's last path segment in the audiobookFiles directory under filesDir.
 * StreamInfo is kept per trackId in a companion map across instances, and HmacVerifier records
 * which tracks were already checked.
 */
package com.ralrebex.audio

import androidx.media3.common.C
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import crypto.AudioCrypto
import crypto.HmacVerifier
import crypto.SchemeMatcher
import crypto.StreamInfo
import crypto.StreamReadException
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * DataSource for ExoPlayer that plays audiobook files from app storage.
 *
 * Architecture:
 * - Encrypted scheme: HMAC is verified once per track, stream info is cached, payload decrypted on demand
 * - Plain scheme: the file is read directly
 * - Any other scheme is handed to a default data source
 *
 * Security:
 * - Path validation prevents directory traversal attacks
 * - Canonical path resolution ensures files stay within expected directory
 *
 * Dependencies:
 * [encryptionKeys] Map of trackId to decryption password
 */
class EncryptedAudioDataSource(
    context: Context,
    private val encryptionKeys: Map<String, String>,
) : BaseDataSource(true) {

    private val appContext: Context = context

    /**
     * Set only while a non-matching scheme is open; read and getUri consult it first whenever it
     * is non-null.
     */
    private var delegate: DefaultDataSource? = null
    /**
     * FileInputStream for the plain branch, already advanced past the requested position.
     */
    private var plainStream: InputStream? = null
    /**
     * Decrypted-stream offset passed to AudioCrypto.readDecrypted; only the encrypted branch
     * advances it.
     */
    private var position: Long = 0
    /**
     * Bytes still allowed before end of input; both local branches decrement it and return
     * C.RESULT_END_OF_INPUT once it reaches zero.
     */
    private var remaining: Long = 0
    private var uri: Uri? = null
    /**
     * Non-null marks the encrypted branch as open; read checks it after delegate and before
     * plainStream, and close uses it to decide whether transferEnded is due.
     */
    private var streamInfo: StreamInfo? = null
    private var cachedFile: File? = null
    private var password: String? = null
    private var trackId: String? = null

    /**
     * Builds a fresh DefaultDataSource for each open of a non-matching scheme and returns its
     * reported length unchanged.
     */
    private fun openDefault(uri: Uri, dataSpec: DataSpec): Long {
        val source = DefaultDataSource.Factory(appContext).createDataSource()
        delegate = source
        return source.open(dataSpec)
    }

    /**
     * Blank IDs get an IOException, and IDs with '..', '/', '\\' or any character outside letters,
     * digits, '_', '=' and '-' get a SecurityException. For example, 'ch01_a=' passes, while 'ch
     * 01' fails the regex.
     */
    private fun validateTrackId(trackId: String): String {
        if (trackId.isBlank()) {
            throw IOException("Track ID cannot be empty")
        }

        if (trackId.contains("..") || trackId.contains("/") || trackId.contains("\\")) {
            AudioLogger.warn("Path traversal attempt detected: $trackId")
            throw SecurityException("Invalid track ID: contains path traversal characters")
        }

        if (trackId.startsWith("/")) {
            throw SecurityException("Invalid track ID: absolute path not allowed")
        }

        if (!trackId.matches(Regex("^[a-zA-Z0-9_=-]+$"))) {
            AudioLogger.warn("Invalid track ID format: $trackId")
            throw SecurityException("Invalid track ID: must contain only alphanumeric, dash, underscore, or '='")
        }

        return trackId
    }

    /**
     * Returns the first existing file named trackId plus an extension, or null if the ID is
     * rejected, the base cannot be canonicalized, or no candidate exists. A blank ID's IOException
     * escapes from here, since only SecurityException is caught.
     */
    private fun findAudioFile(baseDir: File, trackId: String): File? {
        val validatedTrackId = try {
            validateTrackId(trackId)
        } catch (e: SecurityException) {
            AudioLogger.error("Track ID validation failed", e)
            return null
        }

        val canonicalBaseDir = try {
            baseDir.canonicalFile
        } catch (e: IOException) {
            AudioLogger.error("Cannot resolve base directory", e)
            return null
        }

        // Candidates are tried in this order, so if both 'x.shwifty' and 'x.mp3' exist, the
        // earlier entry wins.
        val extensions = listOf(
            ".shwifty", ".artem", ".bndna", ".bison", ".mok", ".lame",
            ".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg",
        )

        for (ext in extensions) {
            val file = File(baseDir, "$validatedTrackId$ext")

            if (file.exists()) {
                val canonicalFile = try {
                    file.canonicalFile
                } catch (e: IOException) {
                    AudioLogger.error("Cannot resolve file path for $validatedTrackId$ext", e)
                    continue
                }

                // Appending the separator means a sibling such as 'audiobookFilesX' is not treated
                // as inside the base. A mismatch throws instead of returning null, and on success
                // the non-canonical file object is what is returned.
                if (!canonicalFile.path.startsWith(canonicalBaseDir.path + File.separator)) {
                    AudioLogger.warn( "Security violation: File path escapes base directory. Base: ${canonicalBaseDir.path}, File: ${canonicalFile.path}")
                    throw SecurityException("Path traversal detected")
                }

                AudioLogger.debug("Validated file: ${canonicalFile.path}")
                return file
            }
        }

        return null
    }

    /**
     * Resolves the password and file, ensures the HMAC check has run for this track, then sets the
     * per-open state and returns the readable length. Everything thrown inside the try, including
     * the position check's own IOException, is rewrapped with a 'Failed to open encrypted file'
     * message; failures before it are not.
     */
    private fun openEncrypted(uri: Uri, dataSpec: DataSpec): Long {
        this.uri = uri

        val trackId = uri.lastPathSegment
            ?: throw IOException("Missing trackId in URI: $uri")

        AudioLogger.debug("DataSource(encrypted): trackId=$trackId, position=${dataSpec.position}, length=${dataSpec.length}")

        // Keys are looked up with the raw last path segment, before findAudioFile validates it.
        val password = encryptionKeys[trackId]
            ?: run {
                val msg = "No encryption password for track: $trackId, available keys=${encryptionKeys.keys}"
                AudioLogger.warn("DataSource(encrypted): $msg")
                throw IOException(msg)
            }

        val applicationAudioDir = File(appContext.filesDir, "audiobookFiles")
        val file = findAudioFile(applicationAudioDir, trackId)
            ?: run {
                val extensions = listOf(".shwifty", ".artem", ".bndna", ".bison", ".mok", ".lame", ".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg")
                val msg = "Encrypted file not found for track: $trackId in dir: ${applicationAudioDir.absolutePath}. Tried extensions: ${extensions.joinToString()}"
                AudioLogger.warn("DataSource(encrypted): $msg")
                throw IOException(msg)
            }

        try {
            // When verification is needed, the cached StreamInfo for this track is dropped first,
            // so the info is re-read from the file just checked rather than reused from an earlier
            // open.
            val needsVerification = !HmacVerifier.isVerified(trackId, file)

            if (needsVerification) {
                streamCache.remove(trackId)
                AudioLogger.debug("HMAC verification needed for $trackId (cleared stale stream cache)")
                val hmacStartTime = System.currentTimeMillis()
                // markVerified is reached only if verifyHmac returns normally; a throw lands in
                // the catch below and nothing is recorded.
                val expectedHmac = AudioCrypto.verifyHmac(file, password)
                val hmacDuration = System.currentTimeMillis() - hmacStartTime
                AudioLogger.debug("HMAC verified in ${hmacDuration}ms for $trackId")
                HmacVerifier.markVerified(trackId, expectedHmac)
            } else {
                AudioLogger.debug("HMAC verification cached for $trackId - skipping")
            }

            // readStreamInfo runs only while the key is absent. Later opens of the same track,
            // from any instance, reuse the result until the HMAC branch or clearStreamCache
            // removes it.
            val cachedStreamInfo = streamCache.computeIfAbsent(trackId) { id ->
                AudioLogger.debug("Preparing stream info for $id")
                AudioCrypto.readStreamInfo(file, password)
            }
            AudioLogger.debug("StreamInfo: trackId=$trackId, totalSize=${cachedStreamInfo.totalSize}, payloadSize=${cachedStreamInfo.payloadSize}")

            // A position equal to totalSize is accepted and yields length 0, so the first read
            // returns end of input.
            if (dataSpec.position < 0 || dataSpec.position > cachedStreamInfo.totalSize) {
                val msg = "Invalid position: ${dataSpec.position} for totalSize: ${cachedStreamInfo.totalSize}"
                AudioLogger.warn("DataSource(encrypted): $msg")
                throw IOException(msg)
            }

            this.streamInfo = cachedStreamInfo
            this.cachedFile = file
            this.password = password
            this.trackId = trackId
            this.position = dataSpec.position

            // Example: totalSize 1000, position 200 and length 500 give 500; with C.LENGTH_UNSET
            // the same open gives 800.
            var readableLength = cachedStreamInfo.totalSize - dataSpec.position
            if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
                readableLength = minOf(dataSpec.length, readableLength)
            }
            this.remaining = readableLength

            // Reached only after every check passes, so a failed open reports transferInitializing
            // without transferStarted.
            transferStarted(dataSpec)
            AudioLogger.debug("DataSource(encrypted): ready trackId=$trackId, totalSize=${cachedStreamInfo.totalSize}, requestedLength=$readableLength")

            return readableLength
        } catch (e: Exception) {
            AudioLogger.error("DataSource(encrypted): failed for trackId=$trackId", e)
            throw IOException("Failed to open encrypted file: ${e.message}", e)
        }
    }

    /**
     * No key or HMAC is involved here: the length comes from File.length, and the position is
     * reached by skipping bytes on the stream.
     */
    private fun openPlain(uri: Uri, dataSpec: DataSpec): Long {
        this.uri = uri

        val trackId = uri.lastPathSegment
            ?: throw IOException("Missing trackId in URI: $uri")

        AudioLogger.debug("DataSource(plain): trackId=$trackId, position=${dataSpec.position}, length=${dataSpec.length}")

        val applicationAudioDir = File(appContext.filesDir, "audiobookFiles")
        val file = findAudioFile(applicationAudioDir, trackId)
            ?: run {
                val extensions = listOf(".shwifty", ".artem", ".bndna", ".bison", ".mok", ".lame", ".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg")
                val msg = "Audio file not found for track: $trackId in dir: ${applicationAudioDir.absolutePath}. Tried extensions: ${extensions.joinToString()}"
                AudioLogger.warn("DataSource(plain): $msg")
                throw IOException(msg)
            }

        try {
            val fileLength = file.length()
            val requestedPosition = dataSpec.position

            if (requestedPosition < 0 || requestedPosition > fileLength) {
                val msg = "Invalid read position $requestedPosition for plaintext size $fileLength"
                AudioLogger.warn("DataSource(plain): $msg")
                throw IOException(msg)
            }

            // Example: a 4096-byte file opened at position 1024 gives 3072 when the length is
            // unset, and a requested length of 8000 is also capped to 3072.
            val readLength = if (dataSpec.length == C.LENGTH_UNSET.toLong()) {
                fileLength - requestedPosition
            } else {
                minOf(dataSpec.length, fileLength - requestedPosition)
            }

            // The file is opened only after the bounds check, so an out-of-range position never
            // opens it.
            val stream = FileInputStream(file)
            if (requestedPosition > 0) {
                stream.skip(requestedPosition)
            }

            this.plainStream = stream
            this.remaining = readLength

            transferStarted(dataSpec)
            AudioLogger.debug("DataSource(plain): trackId=$trackId, position=$requestedPosition, length=$readLength, file=${file.name}")

            return readLength
        } catch (e: Exception) {
            throw IOException("Failed to open plaintext file: ${e.message}", e)
        }
    }

    /**
     * Closes whichever source is open, and the finally block resets every per-open field even if a
     * close throws. transferEnded fires only when openPlain or openEncrypted had called
     * transferStarted.
     */
    override fun close() {
        try {
            delegate?.close()
            plainStream?.close()
        } finally {
            if (plainStream != null || streamInfo != null) {
                transferEnded()
            }
            delegate = null
            plainStream = null
            position = 0
            remaining = 0
            uri = null
            streamInfo = null
            cachedFile = null
            password = null
            trackId = null
        }
    }

    /**
     * Prefers the URI recorded by the plain or encrypted branch and falls back to the delegate's.
     */
    override fun getUri(): Uri? = uri ?: delegate?.uri

    override fun open(dataSpec: DataSpec): Long {
        val uri = dataSpec.uri
        val scheme = uri.scheme

        // Runs before branching, so it is reported for every scheme, including ones the delegate
        // serves.
        transferInitializing(dataSpec)

        return when {
            SchemeMatcher.isEncryptedScheme(scheme) -> openEncrypted(uri = uri, dataSpec = dataSpec)
            SchemeMatcher.isPlainScheme(scheme) -> openPlain(uri = uri, dataSpec = dataSpec)
            else -> openDefault(uri = uri, dataSpec = dataSpec)
        }
    }

    /**
     * Dispatch mirrors open: delegate first, then encrypted state, then the plain stream. With
     * none set, an IOException reports the missing stream.
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        delegate?.let {
            return it.read(buffer, offset, length)
        }

        streamInfo?.let { info ->
            if (remaining == 0L) {
                return C.RESULT_END_OF_INPUT
            }

            // Capped by remaining, so toInt cannot overflow; for example, length 65536 with 100
            // bytes left asks for 100.
            val readLength = minOf(length.toLong(), remaining).toInt()

            try {
                val data = AudioCrypto.readDecrypted(
                    inputFile = cachedFile!!,
                    streamInfo = info,
                    position = position,
                    length = readLength,
                )
                // Counters advance by the size readDecrypted actually returned rather than by
                // readLength, so position stays aligned with what was copied into buffer.
                System.arraycopy(data, 0, buffer, offset, data.size)
                position += data.size
                remaining -= data.size
                bytesTransferred(data.size)
                return data.size
            } catch (e: StreamReadException) {
                AudioLogger.error("Stream read error at position $position for track $trackId: ${e.message}", e)
                throw IOException("Stream read failed: ${e.message}", e)
            } catch (e: Exception) {
                AudioLogger.error("Unexpected error in read() for track $trackId: ${e.message}", e)
                throw IOException("Read failed: ${e.message}", e)
            }
        }

        val stream = plainStream ?: throw IOException("InputStream is null")

        if (remaining == 0L) {
            return C.RESULT_END_OF_INPUT
        }

        // If the stream returns -1 before remaining reaches zero, remaining is set to 0 so later
        // calls return end of input without touching the stream.
        val read = stream.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
        if (read == -1) {
            remaining = 0
            return C.RESULT_END_OF_INPUT
        }
        remaining -= read
        bytesTransferred(read)
        return read
    }

    /**
     * Stream info shared by all instances, keyed by trackId.
     */
    companion object {
        /**
         * Living in the companion, it is shared by all instances; ConcurrentHashMap lets opens on
         * different threads use it at the same time.
         */
        private val streamCache = ConcurrentHashMap<String, StreamInfo>()

        /**
         * Removes every cached StreamInfo, so later opens re-read it with readStreamInfo;
         * HmacVerifier's records are not touched here.
         */
        fun clearStreamCache() {
            streamCache.clear()
        }
    }
}
