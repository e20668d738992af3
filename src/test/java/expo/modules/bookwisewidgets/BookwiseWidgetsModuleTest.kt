/*
 * Exercises BookwiseWidgetsModule's session activity functions through its module definition,
 * using a local HTTP server for cover downloads and a listener that records sent events.
 * startSessionActivity creates a record, which getSessionActivityState reads back. It also mirrors
 * the record into the session_activity_widget preferences and stores a cover through CoverStore.
 * Update, tint, acknowledge and end then act on that record. Tests switch the server's body and
 * chunked flag to probe size limits, and requests counts downloads.
 */
package expo.modules.bookwisewidgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.sun.net.httpserver.HttpServer
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import liveactivity.CoverStore
import liveactivity.SessionActivityStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookwiseWidgetsModuleTest {
  private val context = RuntimeEnvironment.getApplication()
  private val module = BookwiseWidgetsModule()
  /**
   * Each entry is an event name with the bundle sent alongside it.
   */
  private val events = mutableListOf<Pair<String, Bundle?>>()
  private lateinit var definition: ModuleDefinitionData
  private lateinit var server: HttpServer
  private val requests = AtomicInteger()
  private val png = png(600, 900)
  /**
   * The response body, replaced by an oversized one in the size-limit test.
   */
  private var body = png
  /**
   * When true the server is given length 0, which com.sun.net.httpserver sends chunked with no
   * Content-Length.
   */
  private var chunked = false

  @Before
  fun setUp() {
    module.appContext.reactContext = context
    module.appContext.eventListener = { name, bundle -> events += name to bundle }
    definition = module.definition()
    definition.onCreate()
    server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
      requests.incrementAndGet()
      try {
        // Writing can fail with an IOException once the client stops reading, which the catch
        // below absorbs.
        exchange.sendResponseHeaders(200, if (chunked) 0 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
      } catch (_: IOException) {
        // The client stopped reading an over-large body.
      }
      exchange.close()
    }
    server.start()
  }

  @After
  fun tearDown() {
    definition.onDestroy()
    server.stop(0)
  }

  @Test
  fun startCreatesTheRecordAndSavesACoverShrunkTowards300px() {
    start(7, isPaused = true)

    assertEquals(listOf(7), definition.call("getActiveSessionActivityIds"))
    // activeSeconds stays at the 12.0 given because the session is paused.
    assertEquals(mapOf("activeSeconds" to 12.0, "isPaused" to true), state(7))
    assertTrue(mirror().contains("7"))
    val cover = CoverStore.coverFile(context, 7)
    // The saved cover starts with FF D8, so it is a JPEG even though the server sent a PNG.
    assertEquals(listOf(0xFF, 0xD8), cover.readBytes().take(2).map { it.toInt() and 0xFF })
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(cover.path, bounds)
    // The 600×900 source must be scaled down so its longer side is at most 300 px, for example
    // 200×300.
    assertTrue(maxOf(bounds.outWidth, bounds.outHeight) in 1..300)
  }

  @Test
  fun updateChangesTheState() {
    start(7, isPaused = true)

    definition.call("updateSessionActivity", 7, 30.0, false)

    assertEquals(mapOf("activeSeconds" to 30.0, "isPaused" to false), state(7))
  }

  @Test
  fun setTintAcceptsItsArguments() {
    start(7, isPaused = true)

    // The tint call must leave both state fields as they were.
    definition.call("setSessionActivityTint", 7, "#112233", "#445566")

    assertEquals(mapOf("activeSeconds" to 12.0, "isPaused" to true), state(7))
  }

  @Test
  fun endRemovesRecordsMirrorsAndCovers() {
    start(7)
    start(8)
    assertTrue(CoverStore.coverFile(context, 8).exists())

    definition.call("endSessionActivities", listOf(7, 8))

    assertEquals(emptyList<Int>(), definition.call("getActiveSessionActivityIds"))
    assertNull(state(7))
    assertFalse(mirror().contains("7") || mirror().contains("8"))
    assertFalse(CoverStore.coverFile(context, 7).exists() || CoverStore.coverFile(context, 8).exists())
  }

  @Test
  fun acknowledgeClearsAControlTimeAtOrBeforeIt() {
    start(7, isPaused = true)
    setControlTime(7, 5_000)
    // The control time reads back as a Double, 5000.0, from the 5,000 ms written.
    assertEquals(5_000.0, state(7)!!["lockScreenControlAtMs"])

    // Acknowledging exactly at the control time removes lockScreenControlAtMs from the state.
    definition.call("acknowledgeSessionActivityControl", 7, 5_000.0)

    assertFalse(state(7)!!.containsKey("lockScreenControlAtMs"))
  }

  @Test
  fun lockScreenControlReachesJsOnlyWhileTheModuleLives() {
    // A static entry point: only the call made before onDestroy produces an event, so id 8 is
    // dropped.
    BookwiseWidgetsModule.sendLockScreenControl(7)
    definition.onDestroy()
    BookwiseWidgetsModule.sendLockScreenControl(8)

    assertEquals(listOf("onLockScreenControl"), events.map { it.first })
    assertEquals(7, events.single().second!!.getInt("sessionId"))
  }

  @Test
  fun secondStartKeepsTheCoverWithoutDownloadingAgain() {
    start(7)
    val cover = CoverStore.coverFile(context, 7).readBytes()

    start(7)

    // The second start reuses the saved cover, so there is one request in total and the bytes are
    // identical; the mirror entry names session_7.jpg.
    assertEquals(1, requests.get())
    assertTrue(cover.contentEquals(CoverStore.coverFile(context, 7).readBytes()))
    assertTrue(mirror().getString("7", "")!!.contains("session_7.jpg"))
  }

  @Test
  fun nonHttpUrlsLeaveNoCover() {
    val file = File(context.cacheDir, "cover.png").apply { writeBytes(png) }
    // file: and ftp: urls still create both sessions, but neither gets a cover.
    start(7, coverUrl = file.toURI().toString())
    start(8, coverUrl = "ftp://127.0.0.1:${server.address.port}/cover.png")

    assertEquals(listOf(7, 8), definition.call("getActiveSessionActivityIds"))
    assertFalse(CoverStore.coverFile(context, 7).exists() || CoverStore.coverFile(context, 8).exists())
  }

  @Test
  fun bodiesOver4MiBLeaveNoCoverWithOrWithoutAContentLength() {
    // A valid PNG with trailing bytes: only its size is wrong.
    body = png + ByteArray(4 * 1024 * 1024 + 1 - png.size)
    start(7)
    chunked = true
    // The second start gets the same body chunked, so the limit must hold while reading and not
    // only from a length header.
    start(8)

    // Both covers were requested and both sessions exist, yet neither cover was saved.
    assertEquals(2, requests.get())
    assertEquals(listOf(7, 8), definition.call("getActiveSessionActivityIds"))
    assertFalse(CoverStore.coverFile(context, 7).exists() || CoverStore.coverFile(context, 8).exists())
  }

  @Test
  fun pausedSessionsGainNoSecondsWhileRunningOnesGainWholeSeconds() {
    val store = SessionActivityStore(context)
    // Both sessions start with 10 active seconds at 1,000 ms; only the running one gains time.
    store.createActivity(1, "T", null, 10, isPaused = true, startedAtMs = 0, nowMs = 1_000)
    store.createActivity(2, "T", null, 10, isPaused = false, startedAtMs = 0, nowMs = 1_000)

    // At 6,999 ms the paused session still has 10, while the running one gains 5,999 ms, counted
    // as 5 whole seconds, giving 15.
    assertEquals(10L, store.stateOf(1, 6_999)!!.activeSeconds)
    assertEquals(15L, store.stateOf(2, 6_999)!!.activeSeconds)
  }

  @Test
  fun acknowledgeBeforeTheControlTimeKeepsIt() {
    start(7, isPaused = true)
    setControlTime(7, 5_000)

    // 4,999 is before the control time of 5,000, so the control time stays.
    definition.call("acknowledgeSessionActivityControl", 7, 4_999.0)

    assertEquals(5_000.0, state(7)!!["lockScreenControlAtMs"])
  }

  /**
   * activeSeconds and startedAtMs go in as doubles, as JS numbers arrive.
   */
  private fun start(id: Int, isPaused: Boolean = false, coverUrl: String = "http://127.0.0.1:${server.address.port}/c.png") {
    definition.call(
      "startSessionActivity",
      mapOf(
        "sessionId" to id, "title" to "T", "author" to "A", "activeSeconds" to 12.0,
        "isPaused" to isPaused, "startedAtMs" to 1.0e12, "coverUrl" to coverUrl,
      ),
    )
  }

  private fun state(id: Int) = definition.call("getSessionActivityState", id) as Map<*, *>?

  private fun mirror() = context.getSharedPreferences("session_activity_widget", Context.MODE_PRIVATE)

  /** Sets the record's control time the way SessionActivityStore writes it; the module never does. */
  private fun setControlTime(id: Int, atMs: Long) {
    // The record is JSON stored under "session_<id>" in the session_activities preferences.
    val prefs = context.getSharedPreferences("session_activities", Context.MODE_PRIVATE)
    // Adds lockScreenControlAtMs to the existing JSON and keeps every other field; commit() writes
    // synchronously, so the next call reads it.
    val record = JSONObject(prefs.getString("session_$id", null)!!).put("lockScreenControlAtMs", atMs)
    prefs.edit().putString("session_$id", record.toString()).commit()
  }

  private fun png(width: Int, height: Int): ByteArray {
    val out = ByteArrayOutputStream()
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
    return out.toByteArray()
  }
}
