/*
 * Runs RWAudioService under Robolectric with a real RWAudioModule whose JS emitter is replaced by
 * one that records every event as a name and payload map. Playback is driven through loadTracks,
 * the service's transport calls, start-command intents and the media session's player. An
 * AudioTrack shadow makes audio take simulated time, so tests advance the main looper in 10 ms
 * steps and then check state, progress, notifications and the recorded events. Tracks are WAV
 * files written by SampleFiles, either plain or encrypted as .shwifty files with a key.
 * Notification id 12346 marks the start command's brief foreground and 12345 marks playback's.
 */
package com.ralrebex.audio

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.PlaybackException
import androidx.media3.session.MediaSession
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowPowerManager
import playback.PlaybackState
import playback.Track
import testsupport.SampleFiles

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RWAudioServiceTest.RealTimeAudioTrack::class])
class RWAudioServiceTest {
  /**
   * Robolectric's AudioTrack counts every written frame as played at once, so a whole file "plays"
   * in one step. This one plays while playing, at the simulated clock's pace, behind a 100 ms buffer.
   */
  @Implements(AudioTrack::class)
  class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    /**
     * Uptime at the previous played() call, -1 before the first, so the first call adds no time.
     */
    private var lastMs = -1L
    /**
     * Milliseconds spent in the playing state, summed over calls.
     */
    private var playedMs = 0L
    /**
     * Frames the write calls have accepted so far.
     */
    private var written = 0L

    /**
     * Adds the elapsed uptime only while the track is playing, turns it into frames, and caps the
     * result at what was written. For example, at 8000 Hz with 50 ms played and 1000 frames
     * written it returns min(1000, 400) = 400.
     */
    private fun played(): Long {
      val now = SystemClock.uptimeMillis()
      if (lastMs >= 0 && track.playState == AudioTrack.PLAYSTATE_PLAYING) playedMs += now - lastMs
      lastMs = now
      return minOf(written, playedMs * track.sampleRate / 1000)
    }

    /**
     * Allows at most sampleRate/10 frames (100 ms) ahead of playback, converted to bytes and
     * capped at size. For example, at 8000 Hz with 800 frames written and 400 played the room is
     * 800 - 800 + 400 = 400 frames; a full buffer gives 0.
     */
    private fun room(size: Int) = minOf(size.toLong(), maxOf(0L, track.sampleRate / 10 - written + played()) * frame()).toInt()

    private fun frame() = track.format.frameSizeInBytes

    /**
     * Only positive results are counted, so a negative return from the write leaves the frame
     * count unchanged.
     */
    private fun count(bytes: Int) = bytes.also { if (it > 0) written += it / frame() }

    @Implementation
    public override fun getPlaybackHeadPosition(): Int = played().toInt()

    /**
     * The underlying write receives the trimmed size, so one write never takes more than the
     * buffer's free room.
     */
    @Implementation
    public override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean) =
      count(super.native_write_byte(data, offset, room(size), format, blocking))

    @Implementation
    public override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean) =
      count(super.native_write_native_bytes(data, position, room(size), format, blocking))
  }

  /**
   * Every event the module emits, in order, as its name and its payload converted to a map.
   */
  private val events = mutableListOf<Pair<String, Map<String, Any>>>()
  private lateinit var intent: Intent
  private lateinit var controller: ServiceController<RWAudioService>
  private lateinit var service: RWAudioService

  @Before
  fun startService() {
    val app = RuntimeEnvironment.getApplication()
    val react = ReactApplicationContext(app)
    // This emitter takes the place of the JS side, so everything the module sends lands in events.
    react.setJSModule(RCTDeviceEventEmitter::class.java, RCTDeviceEventEmitter { name, data ->
      events += name to (data as WritableMap).toHashMap()
    })
    RWAudioModule(react)
    intent = Intent(app, RWAudioService::class.java)
    // Runs onStartCommand once; the first test checks what that left behind, the wake lock and the
    // brief foreground notification.
    controller = Robolectric.buildService(RWAudioService::class.java, intent).create().startCommand(0, 1)
    // The binder returns the service instance that the tests call directly.
    service = (controller.get().onBind(intent) as RWAudioService.AudioBinder).getService()
  }

  @After
  fun stopService() {
    controller.destroy()
    // Releases any wake lock still held, so a lock a test leaves held does not carry into the next
    // test.
    ShadowPowerManager.getLatestWakeLock()?.takeIf { it.isHeld }?.release()
  }

  @Test
  fun startCommandHoldsTheTaskWakeLockFlashesAForegroundNotificationAndPlaysOrPausesForItsAction() {
    val wakeLock = ShadowPowerManager.getLatestWakeLock()
    assertTrue(wakeLock.isHeld)
    // After the start command, id 12346 was posted in the foreground, then the foreground was
    // stopped with the notification removed, so none remains.
    assertEquals(12346, shadowOf(service).lastForegroundNotificationId)
    assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).notificationShouldRemoved)
    assertNull(notifications().getNotification(12346))

    service.loadTracks(listOf(plain("intro", 600)), 0, autoPlay = false)
    idleUntil("ready") { service.getPlaybackState() == PlaybackState.READY_PAUSED }
    // A later start command with the PLAY action must start playback, just as a JS call would.
    controller.withIntent(Intent("com.bookwise.audio.PLAY")).startCommand(0, 2)
    idleUntil("playing") { service.getPlaybackState() == PlaybackState.PLAYING }
    assertFalse("playback in the foreground releases the task's wake lock", wakeLock.isHeld)
    controller.withIntent(Intent("com.bookwise.audio.PAUSE")).startCommand(0, 3)
    assertEquals(PlaybackState.READY_PAUSED, service.getPlaybackState())
    assertFalse("a later start command leaves the playback foreground in place", shadowOf(service).isForegroundStopped)
    // Playback's foreground notification uses id 12345.
    assertEquals(12345, shadowOf(service).lastForegroundNotificationId)
  }

  @Test
  fun theSessionsPlayCommandElevatesTheServiceToTheForeground() {
    service.loadTracks(listOf(plain("remote", 600)), 0, autoPlay = false)
    idleUntil("ready") { service.getPlaybackState() == PlaybackState.READY_PAUSED }
    // Setting playWhenReady to false through the session leaves the service out of the foreground.
    session().player.playWhenReady = false
    assertTrue("false never elevates", shadowOf(service).isForegroundStopped)
    // The foreground is checked before any looper idle, so play() on the session player must raise
    // it right away.
    session().player.play()
    assertEquals(12345, shadowOf(service).lastForegroundNotificationId)
    assertFalse(shadowOf(service).isForegroundStopped)
    idleUntil("playing") { service.getPlaybackState() == PlaybackState.PLAYING }
  }

  @Test
  fun loadTracksPlaysAnEncryptedAndAPlainTrackThroughReportingToJsAndTheNotification() {
    // The encrypted track comes first and the plain one second; autoPlay starts playback without a
    // separate play call.
    service.loadTracks(listOf(encrypted("ch1", 400), plain("ch2", 400)), 0, autoPlay = true)
    idleUntil("playing") { service.getPlaybackState() == PlaybackState.PLAYING }
    assertEquals(12345, shadowOf(service).lastForegroundNotificationId)
    assertFalse(shadowOf(service).isForegroundStopped)
    assertEquals("Chapter ch1", title())
    assertEquals(
      mapOf("trackId" to "ch1", "docId" to "book", "title" to "Chapter ch1", "url" to "ralrebex-audio-encrypted://local/ch1"),
      service.getCurrentTrack()!!.toHashMap(),
    )

    // ENDED arrives after both 400 ms tracks; the further 2.1 s of simulated time lets updates
    // posted after that run before the notification and events are checked.
    idleUntil("ended") { service.getPlaybackState() == PlaybackState.ENDED }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
    assertEquals("Chapter ch2", title())
    assertEquals("ch2", service.getCurrentTrack()!!.toHashMap()["trackId"])
    // Exactly one track event, for the move to index 1; the initial load sends none.
    assertEquals(listOf(mapOf("index" to 1)), payloads("rw_track_event"))
    assertEquals(listOf("playing", "ended"), states())
    val ticks = payloads("rw_progress")
    // No two consecutive progress payloads are equal, so a tick is sent only when some value
    // changed.
    assertTrue("a tick only when something changed", ticks.zipWithNext().none { it.first == it.second })
    assertEquals(service.getPlaybackProgress().toHashMap(), ticks.last())
    assertEquals(1, ticks.last()["index"])
    // Duration is in seconds: the 400 ms file gives 0.4, and the final position lies within 0.02
    // of it.
    assertEquals(0.4, ticks.last()["duration"])
    assertEquals(0.4, ticks.last()["position"] as Double, 0.02)
  }

  @Test
  fun controlsActOnThePlayerAndResetClearsItAndDropsTheForeground() {
    service.loadTracks(listOf(plain("long", 1500), plain("next", 300)), 0, autoPlay = true)
    // The test waits for the sent event, not just the service state, so later assertions on events
    // come after it.
    idleUntil("playing sent") { states() == listOf("playing") }
    service.pause()
    assertEquals(PlaybackState.READY_PAUSED, service.getPlaybackState())
    service.seekTo(0.25)
    // seekTo takes seconds, and the position reads back the same value while paused.
    assertEquals(0.25, position(), 0.001)

    service.play()
    idle(200)
    // normal is the position gained in 200 ms at speed 1. After 100 ms to let the new speed take
    // hold, the next 200 ms must gain more than 1.5 times that, for example 0.4 s against 0.2 s.
    val normal = position() - 0.25
    service.setPlaybackSpeed(2f)
    idle(100)
    val from = position()
    idle(200)
    assertTrue("${position() - from} vs $normal", position() - from > 1.5 * normal)
    service.pauseIfPlaying()
    assertEquals(PlaybackState.READY_PAUSED, service.getPlaybackState())

    // skipToNext moves from index 0 to index 1.
    service.skipToNext()
    assertEquals(1, index())
    service.skipToIndex(0)
    // Index 2 lies past the two loaded tracks, so the skip is ignored and the index stays at 0.
    service.skipToIndex(2)
    assertEquals(0, index())

    service.reset()
    assertEquals(PlaybackState.IDLE, service.getPlaybackState())
    assertNull(service.getCurrentTrack())
    // reset stops the foreground and removes playback notification 12345.
    assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).notificationShouldRemoved)
    assertNull(notifications().getNotification(12345))
  }

  @Test
  fun theStateSentFollowsPlayWhenReadyAndSuppression() {
    service.loadTracks(listOf(plain("focus", 1500)), 0, autoPlay = false)
    idleUntil("paused sent") { states() == listOf("paused") }
    service.play()
    idleUntil("playing sent") { states().last() == "playing" }
    // Takes the focus listener the service gave AudioManager, so the test can simulate a transient
    // focus loss and a regain.
    val focus = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
    // A transient loss suppresses playback: "paused" is sent and the state reads READY_PAUSED, and
    // regaining focus sends "playing" again.
    idleUntil("suppressed") { states().last() == "paused" }
    assertEquals(PlaybackState.READY_PAUSED, service.getPlaybackState())
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
    idleUntil("playing again") { states().last() == "playing" }
    assertEquals(listOf("paused", "playing", "paused", "playing"), states())

    // A new load that doesn't play starts paused, whatever the player before it was doing.
    service.loadTracks(listOf(plain("next", 300)), 0, autoPlay = false)
    idleUntil("new player ready") { service.getPlaybackState() == PlaybackState.READY_PAUSED }
    // 300 ms more checks that nothing from the previous player sends a later "playing" after the
    // new load.
    idle(300)
    assertEquals("paused", states().last())
  }

  @Test
  fun aWrongKeyOrATrackWithoutUriReachesJsAsAPlayerError() {
    // The file is encrypted with "another" while the track carries "key-locked", so decryption
    // fails once playback starts.
    service.loadTracks(listOf(encrypted("locked", 300, fileKey = "another")), 0, autoPlay = true)
    idleUntil("error") { events.any { it.first == "rw_player_error" } }
    val at = events.indexOfFirst { it.first == "rw_player_error" }
    assertEquals(PlaybackException.ERROR_CODE_IO_UNSPECIFIED, events[at].second["errorCode"])
    // The error event is followed directly by a state change to "error".
    assertEquals("rw_state_changed" to "error", events[at + 1].let { it.first to it.second["state"] })

    // A track with neither a url nor encryption has nothing to play: the load stops there.
    events.clear()
    service.loadTracks(listOf(Track("nowhere", "book", "Chapter nowhere", "")), 0, autoPlay = false)
    // This error is checked with no idling, so loadTracks sends it before returning, and the
    // previous track stays current.
    assertEquals(PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK, payloads("rw_player_error").single()["errorCode"])
    assertEquals("locked", service.getCurrentTrack()!!.toHashMap()["trackId"])
  }

  @Test
  fun aDownloadedTrackIsAppendedOnlyAtTheCountInsideTheBufferWindowAndPlaysWithItsKey() {
    // Five 300 ms tracks, only the last of them encrypted.
    val tracks = (0..3).map { plain("part$it", 300) } + encrypted("part4", 300)
    service.loadTracks(tracks, 0, autoPlay = false)
    idleUntil("ready") { service.getPlaybackState() == PlaybackState.READY_PAUSED }
    // A controller of the session drops the last item, so the player holds one item fewer than the tracks.
    session().player.removeMediaItem(4)

    // At current index 0, index 4 is more than 3 ahead, so nothing is appended and skipToIndex(4)
    // leaves the index at 0.
    service.appendDownloadedTrack("part4")
    service.skipToIndex(4)
    assertEquals("index 4 is more than 3 past the current 0", 0, index())

    // From index 1, the same track is 3 ahead and inside the window, so the second append adds it
    // and index 4 becomes reachable.
    service.skipToIndex(1)
    service.appendDownloadedTrack("part4")
    service.skipToIndex(4)
    assertEquals(4, index())
    service.play()
    idleUntil("ended") { service.getPlaybackState() == PlaybackState.ENDED }
    // The appended encrypted track plays to its end with the key from its Track: duration 0.3 s
    // and no player error.
    assertEquals(0.3, service.getPlaybackProgress().toHashMap()["duration"])
    assertFalse(events.any { it.first == "rw_player_error" })
  }

  private fun plain(id: String, ms: Int): Track {
    SampleFiles.writeAudiobookFile(RuntimeEnvironment.getApplication().filesDir, "$id.wav", SampleFiles.wav(ms))
    return Track(id, "book", "Chapter $id", "ralrebex-audio://local/$id")
  }

  private fun encrypted(id: String, ms: Int, fileKey: String = "key-$id"): Track {
    val bytes = SampleFiles.encrypt(SampleFiles.wav(ms), fileKey)
    SampleFiles.writeAudiobookFile(RuntimeEnvironment.getApplication().filesDir, "$id.shwifty", bytes)
    // The Track always carries "key-$id" and an empty url, while the file uses fileKey; passing a
    // different fileKey therefore gives a key mismatch.
    return Track(id, "book", "Chapter $id", "", encryption = Track.Encryption("key-$id"))
  }

  /**
   * Reads the private mediaSession field by reflection so the test can use the session's player
   * the way a controller would.
   */
  private fun session() =
    RWAudioService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service) as MediaSession

  private fun idleUntil(what: String, condition: () -> Boolean) {
    // A 20 s wall-clock limit; the failure message lists every recorded event.
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
      check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; events: $events" }
      idle(10)
    }
  }

  /**
   * Advances the simulated clock in 10 ms steps and sleeps the same wall-clock time so background
   * player threads keep pace; values below 10 ms do nothing.
   */
  private fun idle(ms: Long) = repeat((ms / 10).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    Thread.sleep(10)
  }

  private fun payloads(name: String) = events.filter { it.first == name }.map { it.second }

  /** The states sent, but "loading": it is sent only when buffering outlasts the 100 ms debounce that follows a load. */
  private fun states() = payloads("rw_state_changed").map { it["state"] }.filter { it != "loading" }

  private fun position() = service.getPlaybackProgress().toHashMap()["position"] as Double

  private fun index() = service.getPlaybackProgress().toHashMap()["index"]

  private fun notifications() =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

  private fun title() = notifications().getNotification(12345).extras.getCharSequence(Notification.EXTRA_TITLE).toString()
}
