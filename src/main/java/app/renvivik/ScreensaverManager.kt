/*
 * Builds a standby-screen image for a book cover and hands it to the device through a broadcast,
 * only on devices whose manufacturer is ONYX and that run Android Q or later. Callers use
 * requestUpdate, which records the newest URL and queues the work on one background thread. That
 * thread loads or downloads the cover, draws it over a dimmed, blurred copy of itself, and saves
 * the result as a JPEG in Downloads. It then broadcasts the file path and deletes earlier standby
 * files. A null URL replaces the standby screen with a plain black image.
 */
package app.renvivik

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlin.math.max

object ScreensaverManager {

  val instance get() = this

  /**
   * One worker thread runs requests strictly in order, so an older request always finishes or
   * bails out before a newer one starts.
   */
  private val executor = Executors.newSingleThreadExecutor()

  /**
   * Written by requestUpdate on the caller's thread and read on the worker. A queued task compares
   * its own URL with this value to tell whether it has gone stale.
   */
  @Volatile
  private var currentUrl: String? = null
  /**
   * The URL whose image was last saved and broadcast successfully. A repeat request for it is
   * skipped.
   */
  @Volatile
  private var appliedUrl: String? = null
  @Volatile
  private var activeConnection: HttpURLConnection? = null

  private fun supportsStandby(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
      Build.MANUFACTURER.equals("ONYX", ignoreCase = true)

  private fun getScreenSize(context: Context): Pair<Int, Int> {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // From Android R the current window bounds are used; older versions fall back to the display's
    // real size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val bounds = wm.currentWindowMetrics.bounds
      bounds.width() to bounds.height()
    } else {
      val point = Point()
      @Suppress("DEPRECATION")
      wm.defaultDisplay.getRealSize(point)
      point.x to point.y
    }
  }

  private fun decodeScaledBytes(bytes: ByteArray): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size, bounds)
    // A zero or negative size means the bytes could not be read as an image.
    val longest = max(bounds.outWidth, bounds.outHeight)
    if (longest <= 0) return null

    // Largest power-of-two sample size that keeps the longest side at 1800px or more.
    var sample = 1
    // For example, a longest side of 5000 gives sample 2 (2500 px), since 5000/4 = 1250 is below
    // 1800. A longest side of 3000 keeps sample 1.
    while (longest / (sample * 2) >= 1800) {
      sample *= 2
    }

    val decode = BitmapFactory.Options().apply { inSampleSize = sample }
    return BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size, decode)
  }

  private fun drawScaledCentered(canvas: Canvas, source: Bitmap, screenWidth: Int, screenHeight: Int) {
    // Shrink the source repeatedly so the upscaled background comes out blurred.
    var base = source
    // Halving stops once either side reaches 24 or less. For example, 1000x1500 goes through
    // 500x750, 250x375, 125x187, 62x93 and 31x46, and ends at 15x23.
    while (base.width > 24 && base.height > 24) {
      base = Bitmap.createScaledBitmap(base, base.width / 2, base.height / 2, true)
    }

    // Taking the larger ratio makes the tiny image cover the whole screen, with any overflow
    // cropped equally on both sides.
    val scale = maxOf(
      screenWidth.toFloat() / base.width.toFloat(),
      screenHeight.toFloat() / base.height.toFloat(),
    )
    val width = base.width * scale
    val height = base.height * scale
    val left = (screenWidth - width) / 2f
    val top = (screenHeight - height) / 2f

    canvas.drawColor(Color.BLACK)
    canvas.drawBitmap(
      base,
      null,
      RectF(left, top, left + width, top + height),
      Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = 204 }
    )
  }

  private fun createBlackBitmap(context: Context): Bitmap {
    val (width, height) = getScreenSize(context)
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
      eraseColor(Color.BLACK)
    }
  }

  private fun downloadBitmap(url: String): Bitmap? {
    return try {
      val connection = URLConnectionInstrumentation.openConnection(URL(url).openConnection()) as HttpURLConnection
      connection.connectTimeout = 15_000
      connection.readTimeout = 15_000
      activeConnection = connection
      try {
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
        // A length of -1 (unknown) passes this check, so the byte count is checked again after
        // reading.
        if (connection.contentLength > 8 * 1024 * 1024) return null

        val data = connection.inputStream.use { stream -> stream.readBytes() }
          .takeIf { it.size <= 8 * 1024 * 1024 }
          ?: return null
        decodeScaledBytes(data)
      } finally {
        activeConnection = null
        connection.disconnect()
      }
    } catch (_: Exception) {
      null
    }
  }

  private fun composeScreensaverImage(context: Context, source: Bitmap): Bitmap {
    val (width, height) = getScreenSize(context)
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)

    drawScaledCentered(canvas, source, width, height)

    val margin = 48f
    val maxWidth = width - margin * 2f
    val maxHeight = height - margin * 2f
    // Fits the whole cover inside a 48 px margin. For a 1200x1600 screen and a 1000x1500 cover,
    // fitScale = min(1104/1000, 1504/1500) ≈ 1.0027, giving a 1002.7x1504 rect at left ≈ 98.65,
    // top 48.
    val fitScale = minOf(maxWidth / source.width.toFloat(), maxHeight / source.height.toFloat())
    val drawWidth = source.width * fitScale
    val drawHeight = source.height * fitScale
    val drawLeft = margin + (maxWidth - drawWidth) / 2f
    val drawTop = margin + (maxHeight - drawHeight) / 2f
    val drawRect = RectF(drawLeft, drawTop, drawLeft + drawWidth, drawTop + drawHeight)

    // The cover is drawn 2% larger than the rounded clip, so about 1% is trimmed from each edge.
    val zoomScale = fitScale * 1.02f
    val zoomWidth = source.width * zoomScale
    val zoomHeight = source.height * zoomScale
    val zoomRect = RectF(
      drawRect.centerX() - zoomWidth / 2f,
      drawRect.centerY() - zoomHeight / 2f,
      drawRect.centerX() + zoomWidth / 2f,
      drawRect.centerY() + zoomHeight / 2f
    )

    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val clipPath = Path().apply {
      addRoundRect(drawRect, 12f, 12f, Path.Direction.CW)
    }

    // The blurred shadow sits 18 px below the cover, so it shows mainly along the bottom edge.
    val shadowRect = RectF(drawRect).apply { offset(0f, 18f) }
    canvas.drawRoundRect(
      shadowRect,
      12f,
      12f,
      Paint().apply {
        color = Color.argb(150, 0, 0, 0)
        maskFilter = BlurMaskFilter(28f, BlurMaskFilter.Blur.NORMAL)
      }
    )

    canvas.save()
    canvas.clipPath(clipPath)
    canvas.drawBitmap(source, null, zoomRect, bitmapPaint)
    CoverOverlay.draw(canvas, drawRect)
    // Restoring removes the clip, so nothing drawn later is confined to the cover rect.
    canvas.restore()

    return result
  }

  private fun saveBitmapToDownloads(context: Context, bitmap: Bitmap, fileName: String): String? {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
      put(MediaStore.Downloads.DISPLAY_NAME, fileName)
      put(MediaStore.Downloads.MIME_TYPE, "image/jpeg")
      put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
    }

    return try {
      val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
      val wrote = resolver.openOutputStream(uri)?.use { stream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream)
      } ?: false

      if (!wrote) return null

      // Reads the file-system path from the DATA column. If no row comes back, it builds the path
      // under the Downloads directory instead.
      resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
      } ?: "${Environment.getExternalStorageDirectory().absolutePath}/${Environment.DIRECTORY_DOWNLOADS}/$fileName"
    } catch (_: Exception) {
      null
    }
  }

  private fun queryStandbyFiles(context: Context): List<Pair<Long, String>> {
    val resolver = context.contentResolver
    return try {
      resolver.query(
        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME),
        "${MediaStore.Downloads.DISPLAY_NAME} LIKE ?",
        arrayOf("bookwise_standby_%"),
        null
      )?.use { cursor ->
        buildList {
          while (cursor.moveToNext()) {
            val name = cursor.getString(1)
            if (name != null && name.startsWith("bookwise_standby_")) {
              add(cursor.getLong(0) to name)
            }
          }
        }
      } ?: emptyList()
    } catch (_: Exception) {
      emptyList()
    }
  }

  private fun hasStandbyFiles(context: Context): Boolean = queryStandbyFiles(context).isNotEmpty()

  /**
   * Deletes every standby file except keepName. A failed delete is ignored and the rest continue.
   */
  private fun deleteOldStandbyFiles(context: Context, keepName: String) {
    queryStandbyFiles(context).forEach { (id, name) ->
      if (name == keepName) return@forEach

      try {
        val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
        context.contentResolver.delete(uri, null, null)
      } catch (_: Exception) {
      }
    }
  }

  private fun saveAndApply(context: Context, bitmap: Bitmap, requestedUrl: String?): Boolean {
    val fileName = "bookwise_standby_${System.currentTimeMillis()}.jpg"
    val path = saveBitmapToDownloads(context, bitmap, fileName) ?: return false
    // The file is saved before this staleness check. If the check fails, the file stays until a
    // later successful apply deletes it.
    if (requestedUrl != currentUrl) return false

    // Ask the Onyx system to use the saved file as the standby screen.
    val intent = Intent("onyx.action.SCREENSAVER").apply {
      putExtra("type", 16)
      putExtra("file", path)
      putExtra("show_result_hint", false)
    }
    context.sendBroadcast(intent)
    deleteOldStandbyFiles(context, fileName)
    return true
  }

  private fun applyStandby(requestedUrl: String?, applicationContext: Context, coverPath: String?) {
    // Runs on the worker. A request that is no longer the newest does nothing.
    if (requestedUrl == currentUrl) {
      if (requestedUrl != null && requestedUrl == appliedUrl) {
        return
      }

      // Clearing is skipped when nothing was ever applied and no standby files remain.
      if (requestedUrl == null && appliedUrl == null && !hasStandbyFiles(applicationContext)) {
        return
      }

      val composed = if (requestedUrl == null) {
        createBlackBitmap(applicationContext)
      } else {
        // Stored cover bytes are tried first; downloading is the fallback.
        val cached = CoverImageStore.loadBytes(applicationContext, coverPath)
          ?.let { decodeScaledBytes(it) }

        val original = cached ?: downloadBitmap(requestedUrl) ?: return

        // Checked again because the download may have taken long enough for a newer request to
        // arrive.
        if (requestedUrl != currentUrl) return
        composeScreensaverImage(applicationContext, original)
      }

      if (saveAndApply(applicationContext, composed, requestedUrl)) {
        // Recorded only on success, so a failed attempt is retried on the next request for the
        // same URL.
        appliedUrl = requestedUrl
      }
    }
  }

  fun requestUpdate(context: Context, url: String?, coverPath: String?) {
    if (!supportsStandby()) {
      return
    }

    // Set before queueing, so tasks already waiting in the executor see the new value and return
    // early.
    currentUrl = url
    if (url != null && url == appliedUrl) {
      return
    }

    // Aborts any download still in flight, so the single worker thread gives up on a stale URL
    // and reaches this newer request sooner.
    activeConnection?.disconnect()
    val applicationContext = context.applicationContext
    executor.execute {
      applyStandby(url, applicationContext, coverPath)
    }
  }
}
