/*
 * Drives RenviVikModule through its JS-facing calls under Robolectric, with a local HTTP server
 * that returns one red 60×90 PNG for every path. The cover calls and snapshot calls must fetch or
 * read a cover, save it as a JPEG row in MediaStore Downloads under the standby name prefix, and
 * broadcast the screensaver action with that row's file path. The work finishes after the call
 * returns. So the helpers poll: they idle the main looper and sleep until the expected broadcasts
 * or rows appear, failing after 10 s.
 */
package app.renvivik

import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.sun.net.httpserver.HttpServer
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class RenviVikModuleTest {
  private lateinit var app: Application
  private lateinit var module: ModuleDefinitionData
  private lateinit var server: HttpServer
  /**
   * Server handler threads append to this list while the test thread reads it, hence the
   * copy-on-write list; each entry is one request path.
   */
  private val requests = CopyOnWriteArrayList<String>()
  /**
   * Encoded once per test instance; the server sends these bytes as every response body, including
   * 404 answers.
   */
  private val png = ByteArrayOutputStream().also {
    Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
      .compress(Bitmap.CompressFormat.PNG, 100, it)
  }.toByteArray()

  @Before
  fun setUp() {
    app = RuntimeEnvironment.getApplication()
    // The module only acts for this manufacturer, and the test for the other branch overrides it.
    ShadowBuild.setManufacturer("ONYX")
    // Port 0 lets the OS choose a free port, which url() reads back from server.address.
    server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
      // Every answer carries the cover; a path ending in "404" gets it with status 404.
      createContext("/") { ex ->
        requests += ex.requestURI.path
        ex.sendResponseHeaders(if (ex.requestURI.path.endsWith("404")) 404 else 200, png.size.toLong())
        ex.responseBody.use { it.write(png) }
      }
      start()
    }
    // The module gets the Robolectric application as its context before its definition is taken,
    // and onCreate runs before any call.
    module = RenviVikModule().apply { appContext.reactContext = app }.definition()
    module.onCreate()
  }

  @After
  fun tearDown() = server.stop(0)

  @Test
  fun setSnapshotStoresNotifiesAndAppliesTheFirstCover() {
    val json = """{"books":[{"title":"A","cover_url":"${url("snap.png")}"},{"cover_url":"${url("b.png")}"}]}"""

    assertEquals(true, module.call("setSnapshot", json))

    assertTrue(homeNotified())
    // The broadcast's "file" extra must equal the path stored in the single saved row.
    val file = awaitBroadcasts(1).single().getStringExtra("file")
    val (id, name, path) = awaitSingleRow()
    assertTrue(name.matches(Regex("bookwise_standby_\\d+\\.jpg")))
    assertEquals(path, file)
    val jpeg = bytesOf(id)
    // JPEG data begins with FF D8, so the PNG was re-encoded and not copied as it was.
    assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), jpeg.copyOf(2))
    assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size))
    // Only the first book's cover is fetched; the second book's url is never requested.
    assertTrue(requests.single().endsWith("/snap.png"))
  }

  @Test
  fun setStandbyCoverFileReadsTheLocalFileElseDownloads() {
    val local = File(app.filesDir, "cover.png").apply { writeBytes(png) }

    // The local file exists, so no request is made even though a url is also given.
    module.call("setStandbyCoverFile", url("local-only"), local.absolutePath)
    awaitBroadcasts(1)
    assertEquals(0, requests.size)

    // This path names a missing file, so the module falls back to downloading the url, which is
    // the first request.
    module.call("setStandbyCoverFile", url("fallback.png"), File(app.filesDir, "missing.png").absolutePath)
    awaitBroadcasts(2)
    assertEquals(1, requests.size)
  }

  @Test
  fun clearSnapshotNotifiesAndTurnsTheStandbyScreenBlack() {
    module.call("setStandbyCover", url("before-clear.png"))
    awaitBroadcasts(1)

    assertEquals(true, module.call("clearSnapshot"))

    assertTrue(homeNotified())
    awaitBroadcasts(2)
    val id = awaitSingleRow().id
    val black = bytesOf(id).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    // A black centre pixel shows that clearing writes an all-black image into the single standby
    // row.
    assertEquals(Color.BLACK, black.getPixel(black.width / 2, black.height / 2))
  }

  @Test
  fun snapshotWithoutCoverUrlLeavesTheStandbyScreenAlone() {
    assertEquals(true, module.call("setSnapshot", """{"books":[{"title":"A"}]}"""))
    // An empty cover_url is treated like a missing one.
    assertEquals(true, module.call("setSnapshot", """{"books":[{"title":"A","cover_url":""}]}"""))

    assertTrue(homeNotified())
    // There is no event to wait for here, so settle() gives background work about 300 ms (15
    // rounds of 20 ms) before the test checks that nothing happened.
    settle()
    assertEquals(0, requests.size)
    assertEquals(0, screensaverBroadcasts().size)
  }

  @Test
  fun failedDownloadAppliesNothing() {
    module.call("setStandbyCover", url("gone-404"))
    // Only the request itself is awaited; the 404 answer must produce no row and no broadcast.
    waitUntil { requests.size == 1 }

    // A later cover that works is the only one applied, and the first row that was saved.
    module.call("setStandbyCover", url("after-404.png"))
    awaitBroadcasts(1)
    // The first saved row has id 1, which shows the failed download inserted nothing before it.
    assertEquals(1L, awaitSingleRow().id)
  }

  @Test
  fun nonOnyxDeviceBroadcastsNothing() {
    // Any other manufacturer skips both the download and the broadcast, yet the call still returns
    // true.
    ShadowBuild.setManufacturer("Google")

    assertEquals(true, module.call("setStandbyCover", url("google.png")))

    settle()
    assertEquals(0, requests.size)
    assertEquals(0, screensaverBroadcasts().size)
  }

  @Test
  fun applyingANewCoverDeletesOlderStandbyFiles() {
    module.call("setStandbyCover", url("first.png"))
    awaitBroadcasts(1)
    module.call("setStandbyCover", url("second.png"))
    val last = awaitBroadcasts(2).last()

    // Exactly one standby row remains, and it holds the newer cover's file, so the older file was
    // deleted.
    assertEquals(last.getStringExtra("file"), awaitSingleRow().path)
  }

  /**
   * The nanoTime segment makes every url distinct; the handler matches only the path's end, so
   * ".../<nanos>/gone-404" still gets status 404.
   */
  private fun url(name: String) = "http://127.0.0.1:${server.address.port}/${System.nanoTime()}/$name"

  /**
   * setSnapshot and clearSnapshot are expected to notify observers of this content uri under the
   * package's renvivik authority.
   */
  private fun homeNotified() = shadowOf(app.contentResolver).notifiedUris
    .any { it.uri == Uri.parse("content://${app.packageName}.renvivik/home") }

  private fun screensaverBroadcasts(): List<Intent> =
    shadowOf(app).broadcastIntents.filter { it.action == "onyx.action.SCREENSAVER" }

  private fun awaitBroadcasts(count: Int): List<Intent> {
    waitUntil { screensaverBroadcasts().size >= count }
    // Waits for at least count broadcasts, then requires exactly count, so an extra broadcast
    // fails the test.
    return screensaverBroadcasts().also { assertEquals(count, it.size) }
  }

  private fun settle() = repeat(15) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
  }

  private fun waitUntil(condition: () -> Boolean) {
    // Each round idles the main looper so posted callbacks run, then sleeps so background threads
    // can progress; after 10 s of wall-clock time check() throws "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }

  private fun awaitSingleRow(): Row {
    // Waits until exactly one standby row exists, so the wait continues while an older file is
    // still present.
    waitUntil { standbyRows().size == 1 }
    return standbyRows().single()
  }

  private fun bytesOf(id: Long) = app.contentResolver.openInputStream(ContentUris.withAppendedId(DOWNLOADS, id))!!.use { it.readBytes() }

  private data class Row(val id: Long, val name: String, val path: String)

  /**
   * The query covers every Downloads row; the name filter keeps only rows with the standby prefix,
   * so other entries never count.
   */
  private fun standbyRows(): List<Row> = app.contentResolver
    .query(DOWNLOADS, arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME, MediaStore.MediaColumns.DATA), null, null, null)!!
    .use { c -> buildList { while (c.moveToNext()) add(Row(c.getLong(0), c.getString(1), c.getString(2))) } }
    .filter { it.name.startsWith("bookwise_standby_") }

  private companion object {
    val DOWNLOADS: Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
  }
}
