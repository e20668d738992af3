/*
 * Drives several of the project's modules from one Robolectric JUnit test and prints what each
 * returns. A local HTTP server on a free port serves PNG covers to the RenviVik and
 * reading-session calls, and is stopped before the audiobook and haptics parts, which read only
 * local files or nothing. Expo modules go through expoModule, which wires the app context and an
 * event printer before onCreate. The broadcastsShown counter makes each awaitBroadcast print only
 * broadcasts sent since the previous call, so calls and waits must alternate in order.
 */
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import app.haptics.HapticEffectRegistry
import app.renvivik.RenviVikModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ralrebex.audio.RWAudioModule
import com.ralrebex.audio.RWAudioService
import com.sun.net.httpserver.HttpServer
import device.ActivityProvider
import device.Haptics
import engine.HapticEngine
import expo.modules.bookwisewidgets.BookwiseWidgetsModule
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import playback.PlaybackState
import playback.Track
import testsupport.SampleFiles

/**
 * The start: does the hosts' part (the Expo runtime, Android and React Native, an app using the
 * haptics library) on the project's classes and the stand-ins of stubs/, and prints what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
  private val app: Application = RuntimeEnvironment.getApplication()
  /**
   * Count of the application's broadcast intents already printed; awaitBroadcast waits for the
   * list to grow past it and then moves it to the new size.
   */
  private var broadcastsShown = 0

  @Test
  fun start() {
    // Port 0 lets the system pick any free port, read back below through server.address; backlog 0
    // takes the system default.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
      // Every path answers 200 with a PNG: blue when the path contains "second", red otherwise, so
      // "/third.png" and "/cover.png" come back red.
      createContext("/") { exchange ->
        val body = cover(if (exchange.requestURI.path.contains("second")) Color.BLUE else Color.RED)
        // The exact length is sent before the body so the client can read to the end without a
        // chunked stream.
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
      }
      start()
    }
    val base = "http://127.0.0.1:${server.address.port}"
    try {
      homeSnapshotAndStandbyCover(base)
      readingSession(base)
    } finally {
      // Runs even when a module call throws, so the server thread is always stopped; 0 means no
      // wait for open exchanges.
      server.stop(0)
    }
    audiobookPlayer()
    haptics()
  }

  private fun homeSnapshotAndStandbyCover(base: String) {
    println("== RenviVik (Expo module), on an ONYX device")
    // Robolectric's shadow sets Build.MANUFACTURER before the module is created and called.
    ShadowBuild.setManufacturer("ONYX")
    val renvivik = expoModule(RenviVikModule())
    // The first book sets cover_path to JSON null and the second leaves it out, so both shapes of
    // a missing path are sent.
    val snapshot = """{"books":[{"title":"First","cover_url":"$base/first.png","cover_path":null},{"title":"Second","cover_url":"$base/second.png"}]}"""
    println("setSnapshot -> ${renvivik.call("setSnapshot", snapshot)}")
    awaitBroadcast()
    println("setStandbyCover -> ${renvivik.call("setStandbyCover", "$base/second.png")}")
    awaitBroadcast()
    // The local file is green while the server would answer "/third.png" in red, so the two
    // possible sources of the cover give different images.
    val local = java.io.File(app.filesDir, "cover.png").apply { writeBytes(cover(Color.GREEN)) }
    println("setStandbyCoverFile -> ${renvivik.call("setStandbyCoverFile", "$base/third.png", local.path)}")
    awaitBroadcast()
    println("clearSnapshot -> ${renvivik.call("clearSnapshot")}")
    awaitBroadcast()
  }

  private fun readingSession(base: String) {
    println("== Reading-session live activity (Expo module)")
    val live = expoModule(BookwiseWidgetsModule())
    // The keys match StartSessionActivityParams' fields; the same session id 7 is used by every
    // call below.
    val params = mapOf(
      "sessionId" to 7, "title" to "A Book", "author" to "An Author", "activeSeconds" to 30.0,
      "isPaused" to false, "startedAtMs" to System.currentTimeMillis().toDouble(), "coverUrl" to "$base/cover.png",
    )
    println("startSessionActivity -> ${live.call("startSessionActivity", params)}")
    println("updateSessionActivity -> ${live.call("updateSessionActivity", 7, 95.0, true)}")
    println("setSessionActivityTint -> ${live.call("setSessionActivityTint", 7, "#112233", "#445566")}")
    println("getActiveSessionActivityIds -> ${live.call("getActiveSessionActivityIds")}")
    println("getSessionActivityState -> ${live.call("getSessionActivityState", 7)}")
    println("acknowledgeSessionActivityControl -> ${live.call("acknowledgeSessionActivityControl", 7, System.currentTimeMillis().toDouble())}")
    BookwiseWidgetsModule.sendLockScreenControl(7)
    println("endSessionActivities -> ${live.call("endSessionActivities", listOf(7))}")
    println("getActiveSessionActivityIds -> ${live.call("getActiveSessionActivityIds")}")
    live.onDestroy()
  }

  private fun audiobookPlayer() {
    println("== RWAudioService (Android service) reporting to RWAudioModule (React Native)")
    val reactContext = ReactApplicationContext(app)
    // RWAudioModule.emitEvent looks up this emitter through getJSModule, so each event the service
    // reports is printed here; the payload is cast to WritableMap.
    reactContext.setJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java, object : DeviceEventManagerModule.RCTDeviceEventEmitter {
      override fun emit(eventName: String, data: Any?) {
        println("JS event $eventName ${(data as WritableMap).toHashMap()}")
      }
    })
    // Only constructed for its init, which stores the instance in RWAudioModule.shared; no
    // reference is kept here.
    RWAudioModule(reactContext)
    // Chapter 1 is stored encrypted with the same password its Track.Encryption carries below,
    // chapter 2 as a plain WAV.
    SampleFiles.writeAudiobookFile(app.filesDir, "chapter-1.shwifty", SampleFiles.encrypt(SampleFiles.wav(1500), "secret"))
    SampleFiles.writeAudiobookFile(app.filesDir, "chapter-2.wav", SampleFiles.wav(1200))
    val intent = Intent(app, RWAudioService::class.java)
    // Flags 0 and start id 1 for the service's start command.
    val controller = Robolectric.buildService(RWAudioService::class.java, intent).create().startCommand(0, 1)
    val service = (controller.get().onBind(intent) as RWAudioService.AudioBinder).getService()
    service.setup()
    service.loadTracks(
      listOf(
        Track("chapter-1", "book-1", "Chapter 1", "", artist = "An Author", encryption = Track.Encryption("secret")),
        Track("chapter-2", "book-1", "Chapter 2", "ralrebex-audio://local/chapter-2", artist = "An Author"),
      ),
      0,
      true,
    )
    // A 30-second wall-clock limit; each pass advances the main looper by 20 ms of shadow time and
    // sleeps 5 ms of real time so work on other threads can progress until ENDED.
    val deadline = System.currentTimeMillis() + 30_000
    while (service.getPlaybackState() != PlaybackState.ENDED && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      Thread.sleep(5)
    }
    // One more second of looper time lets callbacks queued at the end run before the state is
    // read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    println("getPlaybackState -> ${service.getPlaybackState()}; getPlaybackProgress -> ${service.getPlaybackProgress()}")
    service.reset()
    controller.destroy()
  }

  private fun haptics() {
    println("== HapticEffectRegistry (library)")
    // The three interfaces declare no members, so empty objects satisfy them.
    val registry = HapticEffectRegistry(object : Haptics {}, object : ActivityProvider {}, object : HapticEngine {})
    // The names vary in case and include one with no matching class; a null result prints as
    // "null" through the safe calls.
    for (name in listOf("BasicEffect1", "primitiveeffect2", "PATTERNEFFECT8", "ActivityEffect25", "PresetEffect151", "Unknown")) {
      println("getEffect($name) -> ${registry.getEffect(name)?.javaClass?.name}")
    }
  }

  private fun expoModule(module: Module): ModuleDefinitionData {
    module.appContext.reactContext = app
    module.appContext.eventListener = { name, body: Bundle? -> println("JS event $name ${body?.keySet()?.associateWith { body.get(it) }}") }
    // definition() builds the module's definition; onCreate runs its creation hooks before any
    // call.
    return module.definition().apply { onCreate() }
  }

  /** Waits for the standby worker's broadcast, then prints the broadcasts sent so far. */
  private fun awaitBroadcast() {
    // Up to 10 seconds; each pass idles the main looper so posted work can send the broadcast.
    val deadline = System.currentTimeMillis() + 10_000
    while (shadowOf(app).broadcastIntents.size == broadcastsShown && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    shadowOf(app).broadcastIntents.drop(broadcastsShown).forEach {
      println("broadcast ${it.action} ${it.extras?.keySet()?.associateWith { key -> it.extras?.get(key) }}")
    }
    broadcastsShown = shadowOf(app).broadcastIntents.size
  }

  private fun cover(color: Int): ByteArray {
    // 600 by 900 pixels filled with one colour; PNG is lossless, so quality 100 has no effect.
    val bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
  }
}
