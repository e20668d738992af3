/*
 * Bridges JavaScript calls to a device-side store of reading-session activities and keeps each
 * session's record, mirrored entry and cached cover image in step. Each call builds a fresh
 * SessionActivityStore from the React context, reads or changes it, then copies the resulting
 * entity into CoverStore; when the context is absent the call does nothing. Starting a session may
 * download a cover over HTTP(S), shrink it and save it as JPEG before attaching its path. A static
 * weak reference to the live module lets sendLockScreenControl push onLockScreenControl events to
 * JavaScript from outside the module.
 */
package expo.modules.bookwisewidgets

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import liveactivity.CoverStore
import liveactivity.SessionActivityStore

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation

import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class BookwiseWidgetsModule : Module() {

  override fun definition() = ModuleDefinition {
    Name("BookwiseLiveActivity")
    Events("onLockScreenControl")

    OnCreate { instanceRef = WeakReference(this@BookwiseWidgetsModule) }
    OnDestroy {
      // The reference is cleared only if it still points at this instance, so a newer module
      // registered before this one is destroyed keeps its slot.
      if (instanceRef?.get() === this@BookwiseWidgetsModule) instanceRef = null
    }

    AsyncFunction("startSessionActivity") { params: StartSessionActivityParams ->
      val ctx = appContext.reactContext ?: return@AsyncFunction
      val store = SessionActivityStore(ctx)
      // A null result ends the call before anything is mirrored or downloaded.
      val entity = store.createActivity(
        sessionId = params.sessionId,
        title = params.title,
        author = params.author,
        activeSeconds = params.activeSeconds.toLong(),
        isPaused = params.isPaused,
        startedAtMs = params.startedAtMs.toLong(),
        nowMs = System.currentTimeMillis(),
      ) ?: return@AsyncFunction

      // The entity is mirrored before any download, so a slow or failed cover fetch never delays
      // it.
      CoverStore.save(ctx, entity)

      // A cover is fetched only when the created entity has none yet.
      if (entity.coverPath == null) {
        val coverPath = cacheCoverImage(params.coverUrl, params.sessionId)
        if (coverPath != null) {
          val updated = store.attachCover(params.sessionId, coverPath)
          // When attachCover returns null the downloaded file is deleted, so no unreferenced JPEG
          // stays on disk.
          if (updated == null) {
            File(coverPath).delete()
          } else {
            CoverStore.save(ctx, updated)
          }
        }
      }
    }

    AsyncFunction("updateSessionActivity") {
      sessionId: Int,
      activeSeconds: Double,
      isPaused: Boolean,
      ->
      val ctx = appContext.reactContext ?: return@AsyncFunction
      val entity = SessionActivityStore(ctx).updateActivity(
        sessionId = sessionId,
        activeSeconds = activeSeconds.toLong(),
        isPaused = isPaused,
        nowMs = System.currentTimeMillis(),
      ) ?: return@AsyncFunction
      CoverStore.save(ctx, entity)
    }

    AsyncFunction("setSessionActivityTint") {
      sessionId: Int,
      tintHex: String,
      outlineHex: String,
      ->
      // Arguments are accepted and ignored.
    }

    AsyncFunction("endSessionActivities") { sessionIds: List<Int> ->
      val ctx = appContext.reactContext ?: return@AsyncFunction
      val store = SessionActivityStore(ctx)
      // For every id the record, the mirrored entry and the cached cover file are all removed; a
      // repeated id just repeats the deletes.
      for (id in sessionIds) {
        store.deleteSession(id)
        CoverStore.clear(ctx, id)
        CoverStore.coverFile(ctx, id).delete()
      }
    }

    // Synchronous; with no React context it returns an empty list instead of failing.
    Function("getActiveSessionActivityIds") {
      appContext.reactContext?.let { ctx ->
        SessionActivityStore(ctx).activeSessionIds()
      } ?: emptyList<Int>()
    }

    Function("getSessionActivityState") { sessionId: Int ->
      val ctx = appContext.reactContext ?: return@Function null
      val state = SessionActivityStore(ctx).stateOf(sessionId, System.currentTimeMillis())
        ?: return@Function null
      // Numbers become Doubles for JavaScript, and the lockScreenControlAtMs key appears only when
      // the state has one.
      buildMap<String, Any?> {
        put("activeSeconds", state.activeSeconds.toDouble())
        put("isPaused", state.isPaused)
        state.lockScreenControlAtMs?.let { put("lockScreenControlAtMs", it.toDouble()) }
      }
    }

    AsyncFunction("acknowledgeSessionActivityControl") { sessionId: Int, processedAtMs: Double ->
      val ctx = appContext.reactContext ?: return@AsyncFunction
      SessionActivityStore(ctx).acknowledge(sessionId, processedAtMs.toLong())
    }
  }

  /**
   * Returns the saved file's absolute path, or null on a missing context, empty or malformed URL,
   * non-HTTP scheme, or any download, decode or write failure.
   */
  private fun cacheCoverImage(url: String?, sessionId: Int): String? {
    val ctx = appContext.reactContext ?: return null
    if (url.isNullOrEmpty()) return null
    val parsed = runCatching { URL(url) }.getOrNull() ?: return null
    if (parsed.protocol != "http" && parsed.protocol != "https") return null
    return try {
      val bytes = downloadBytes(parsed) ?: return null
      val bitmap = decodeSampledBitmap(bytes) ?: return null

      val outFile = CoverStore.coverFile(ctx, sessionId)
      outFile.parentFile?.mkdirs()
      outFile.outputStream().use { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
      }
      outFile.absolutePath
    } catch (_: Exception) {
      null
    }
  }

  private fun downloadBytes(url: URL): ByteArray? {
    val connection = URLConnectionInstrumentation.openConnection(url.openConnection()) as? HttpURLConnection
      ?: return null

    return try {
      connection.connectTimeout = COVER_HTTP_TIMEOUT_MS
      connection.readTimeout = COVER_HTTP_TIMEOUT_MS

      val responseCode = connection.responseCode
      if (responseCode !in 200..299) return null

      val contentLength = connection.contentLengthLong
      // An unknown length is reported as -1 and passes this check, so the read loop below enforces
      // the same cap.
      if (contentLength > MAX_COVER_BYTES) return null

      val buffer = ByteArray(16 * 1024)
      val output = ByteArrayOutputStream()
      connection.inputStream.use { input ->
        var read = input.read(buffer)
        while (read >= 0) {
          // With the 4,194,304-byte cap, 4,190,000 bytes held plus a full 16,384-byte read gives
          // 4,206,384, so the download is dropped.
          if (output.size() + read > MAX_COVER_BYTES) return null
          output.write(buffer, 0, read)
          read = input.read(buffer)
        }
      }
      output.toByteArray()
    } catch (_: Exception) {
      null
    } finally {
      // Runs on every path, including the early returns inside the try.
      connection.disconnect()
    }
  }

  private fun decodeSampledBitmap(bytes: ByteArray): Bitmap? {
    // This first pass reads only the image dimensions into the options, without allocating pixels.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size, bounds)
    val largestSide = maxOf(bounds.outWidth, bounds.outHeight)
    var sampleSize = 1
    // Doubles the sample size until the longest side fits: for 1200x1800, 1800 → 900 → 450 → 225
    // stops at size 8, decoding about 150x225.
    while (largestSide / sampleSize > COVER_MAX_DIMENSION_PX) sampleSize *= 2

    val decodeOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    return BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size, decodeOptions)
  }

  companion object {
    private const val COVER_MAX_DIMENSION_PX = 300
    private const val MAX_COVER_BYTES = 4 * 1024 * 1024
    private const val COVER_HTTP_TIMEOUT_MS = 8_000

    private var instanceRef: WeakReference<BookwiseWidgetsModule>? = null

    fun sendLockScreenControl(sessionId: Int) {
      val module = instanceRef?.get() ?: return
      // Any failure while sending the event is swallowed, so callers never see an exception.
      runCatching {
        module.sendEvent("onLockScreenControl", Bundle().apply { putInt("sessionId", sessionId) })
      }
    }
  }
}
