package com.ralrebex.audio

import playback.EncryptedDataSourceFactory
import playback.PlaybackNotificationManager
import playback.PlaybackState
import playback.Track

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.AudioAttributes

import androidx.core.app.NotificationCompat

import androidx.media3.session.MediaSession

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.jstasks.HeadlessJsTaskConfig

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Audio playback service built on ExoPlayer.
 *
 * Runs as a HeadlessJsTaskService and reports playback events to RWAudioModule.
 */
class RWAudioService : HeadlessJsTaskService() {
  
  // ============================================
  // Inner Classes
  // ============================================
  
  inner class AudioBinder : Binder() {
    fun getService(): RWAudioService = this@RWAudioService
  }

  /**
   * Keeps its own copy of the player's state and play-when-ready flag and emits "rw_state_changed"
   * only when the derived state differs from the last one sent, so the JS side never sees
   * contradictory states.
   */
  private inner class PlaybackStateListener : Player.Listener {
    // Centralized state tracking to avoid contradictory state emissions
    private var exoState: Int = Player.STATE_IDLE
    var playWhenReady: Boolean = false
    /**
     * Starts as null so the first derived state is always emitted.
     */
    private var lastEmittedState: PlaybackState? = null
    /**
     * True only during the 150 ms window after a media item transition. While it is set, emissions
     * are debounced instead of sent at once.
     */
    private var emitPending: Boolean = false
    private var pendingEmitRunnable: Runnable? = null
    
    // Handler for coalescing rapid state changes
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * Derive consistent playback state from ExoPlayer properties
     * This ensures we never emit contradictory states
     */
    private fun derivePlaybackState(): PlaybackState {
      // Suppression is read from the player on each call rather than cached, so
      // onPlaybackSuppressionReasonChanged only needs to trigger a re-derive.
      val isSuppressed = isPlaybackSuppressed()
      val state = when {
        exoState == Player.STATE_IDLE -> PlaybackState.IDLE
        exoState == Player.STATE_BUFFERING -> PlaybackState.LOADING
        exoState == Player.STATE_ENDED -> PlaybackState.ENDED
        // PLAYING requires: STATE_READY + actually playing (playWhenReady == true) + not suppressed
        exoState == Player.STATE_READY && playWhenReady && !isSuppressed -> PlaybackState.PLAYING
        // READY_PAUSED: STATE_READY but not playing (any reason: manual pause, suppressed, etc.)
        exoState == Player.STATE_READY -> PlaybackState.READY_PAUSED
        else -> PlaybackState.IDLE
      }
      
      log("RWAudioService: derivePlaybackState - exoState=$exoState, playWhenReady=$playWhenReady, suppressed=$isSuppressed -> $state")
      return state
    }
    
    /**
     * Emit the state right away, or debounce it while a media item transition is in progress
     */
    private fun scheduleEmit() {
      // Each call inside the window cancels the previous runnable, so only the last change is
      // sent. For example, changes at 0, 30 and 60 ms produce one emission at about 160 ms.
      if (emitPending) {
        // Cancel any pending emission and schedule a new one
        pendingEmitRunnable?.let { handler.removeCallbacks(it) }
        
        // Debounce: wait 100ms to coalesce rapid state changes
        val runnable = Runnable {
          emitStateNow()
        }
        pendingEmitRunnable = runnable
        handler.postDelayed(runnable, 100L)
        return
      }
      emitStateNow()
    }
    
    /**
     * Actually emit the state change event to JS
     */
    private fun emitStateNow() {
      // Derived when the emission runs, not when it was scheduled, so a debounced emission reports
      // the latest state.
      val state = derivePlaybackState()
      log("RWAudioService: emitStateNow - derived state=$state, lastEmitted=$lastEmittedState")
      
      if (state != lastEmittedState) {
        lastEmittedState = state
        val stateName = state.label
        
        log("RWAudioService: Emitting state change - state=$stateName")
        
        // lastEmittedState is updated even when no module is registered, so that state is not
        // re-sent once a module appears.
        RWAudioModule.shared?.let { module ->
          val eventPayload = Arguments.createMap().apply {
            putString("state", stateName)
            putDouble("timestamp", System.currentTimeMillis().toDouble())
          }
          module.emitEvent("rw_state_changed", eventPayload)
        }
      } else {
        log("RWAudioService: State unchanged, not emitting")
      }
    }
    
    /**
     * Stores the new flag before scheduling so that derivePlaybackState sees it.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
      log("RWAudioService: onPlayWhenReadyChanged called - playWhenReady=$playWhenReady, reason=$reason")
      this.playWhenReady = playWhenReady
      scheduleEmit()
    }

    /**
     * The flag is set before scheduleEmit, so this transition's own emission is already debounced.
     * 150 ms is longer than the 100 ms delay, so the emission posted here fires inside the window.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
      // When a new media item is started, debounce state emissions for a short while
      emitPending = true
      scheduleEmit()
      handler.postDelayed({ emitPending = false }, 150L)
      
      // Emit track event when playback moved on automatically
      if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
        // A missing player or out-of-range index becomes -1, and then no track event is sent.
        val index = toValidIndex(player?.currentMediaItemIndex ?: -1) ?: -1
        if (index >= 0) {
          RWAudioModule.shared?.let { module ->
            val eventPayload = Arguments.createMap().apply {
              putInt("index", index)
            }
            module.emitEvent("rw_track_event", eventPayload)
          }
        }
      }
    }

    /**
     * Sends "error" directly, bypassing derivePlaybackState and lastEmittedState. The next derived
     * state is only emitted if it differs from the last derived one.
     */
    override fun onPlayerError(error: PlaybackException) {
      log("❌ Player error: ${error.message}, errorCode: ${error.errorCode}, codeName=${error.errorCodeName}")
      error.cause?.let { cause ->
        log("❌ Player error cause: ${cause.javaClass.simpleName}: ${cause.message}")
        cause.printStackTrace()
      }
      error.printStackTrace()
      RWAudioModule.shared?.let { module ->
        val eventPayload =
          Arguments.createMap().apply {
            putString("error", error.message ?: "Unknown error")
            putInt("errorCode", error.errorCode)
          }
        module.emitEvent("rw_player_error", eventPayload)
      }
      RWAudioModule.shared?.let { module ->
        val eventPayload =
          Arguments.createMap().apply {
            putString("state", "error")
            putDouble("timestamp", System.currentTimeMillis().toDouble())
          }
        module.emitEvent("rw_state_changed", eventPayload)
      }
    }

    /**
     * Only logs. A null value carries no error, so nothing is reported.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
      if (error != null) {
        log("❌ Player error changed: ${error.message}")
      }
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
      // Suppression reason changed - re-evaluate playback state
      log("RWAudioService: onPlaybackSuppressionReasonChanged called - reason=$reason")
      scheduleEmit()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
      // ExoPlayer state changed - re-evaluate playback state
      log("RWAudioService: onPlaybackStateChanged called - playbackState=$playbackState")
      // Stored before scheduling, so the derived state uses the new value.
      exoState = playbackState
      scheduleEmit()
    }
  }
  
  // ============================================
  // Properties
  // ============================================
  
  private var player: ExoPlayer? = null
  private var mediaSession: MediaSession? = null
  private var progressRunnable: Runnable? = null
  private var notificationManager: PlaybackNotificationManager? = null
  /**
   * Only a flag. startForegroundIfNeeded skips elevation while it is true.
   */
  private var foregroundActive = false
  /**
   * Makes releaseHeadlessWakeLock act at most once until reset() clears it.
   */
  private var wakeLockReleased = false
  /**
   * Shared by the players built in setup() and in loadTracks().
   */
  private val audioAttributes: AudioAttributes =
    AudioAttributes.Builder()
      .setUsage(C.USAGE_MEDIA)
      .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
      .build()
  
  // Track data structures
  private var tracks: List<Track> = emptyList()
  /**
   * loadTracks replaces this with the same map instance it hands to EncryptedDataSourceFactory,
   * keyed by trackId.
   */
  private var trackEncryption: MutableMap<String, Any> = ConcurrentHashMap()
  
  // Handlers
  private val progressHandler = Handler(Looper.getMainLooper())
  /**
   * Used for runOnMainThread posts and the delayed wake lock release.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  
  // Binder
  private val binder = AudioBinder()
  
  // Listener
  private val playerListener = PlaybackStateListener()
  
  // ============================================
  // Lifecycle
  // ============================================
  
  override fun onCreate() {
    super.onCreate()
    log("RWAudioService: onCreate - VERSION: 3.1.0-headless-js")
    notificationManager = PlaybackNotificationManager(
      context = this,
      notificationId = DEFAULT_NOTIFICATION_ID,
      channelId = DEFAULT_NOTIFICATION_CHANNEL_ID,
      trackProvider = { index -> getTrackAt(index) }
    )
  }
  
  override fun onDestroy() {
    log("RWAudioService: onDestroy called")
    // onDestroy runs on the main thread, so reset() runs inline. The player and session are torn
    // down and the notification manager is detached before it is released below.
    reset()
    notificationManager?.release()
    notificationManager = null
    super.onDestroy()
  }
  
  override fun onBind(intent: Intent): IBinder {
    log("RWAudioService: onBind - returning AudioBinder")
    return binder
  }
  
  override fun onHeadlessJsTaskFinish(taskId: Int) {
    // No-op
  }
  
  /**
   * Config for the "RWAudio" headless task with empty data.
   */
  protected fun createTaskConfig(intent: Intent?): HeadlessJsTaskConfig {
    // The intent is ignored. Every start uses the same task name and an empty data map.
    val data = Arguments.createMap()
    return HeadlessJsTaskConfig("RWAudio", data, 0, true)
  }
  
  /**
   * Every start command launches the headless task again and schedules another wake lock release.
   * That release is a no-op if foreground elevation already did it.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    log("RWAudioService: onStartCommand called - starting headless JS task")
    startTask(createTaskConfig(intent))
    
    // Start (and immediately stop) a temporary foreground notification
    startForegroundTemporarily()
    
    // Release the headless task wakelock after a delay
    mainHandler.postDelayed({ releaseHeadlessWakeLock() }, 5000)
    
    val action = intent?.action
    log("RWAudioService: onStartCommand - action: $action, headless task started")
    
    when (action) {
      ACTION_PLAY -> play()
      ACTION_PAUSE -> pause()
      else -> {
        // Nothing to do for other actions
      }
    }
    // With START_STICKY the system may recreate the service with a null intent. The action is then
    // null, so neither play nor pause runs.
    return START_STICKY
  }
  
  // ============================================
  // Public API
  // ============================================
  
  /**
   * Create the player, media session and progress tracking if no player exists yet
   */
  fun setup() {
    log("RWAudioService: setup() called, exoPlayer exists: ${player != null}")
    // This unlocked check is only a fast path. The check inside the block matters because a posted
    // block can run after loadTracks or another setup() has created a player.
    if (player != null) {
      log("RWAudioService: setup() - player already exists, skipping")
      return
    }
    runOnMainThread {
      if (player != null) {
        log("RWAudioService: setup() - player created by another thread, skipping")
        return@runOnMainThread
      }
      
      log("RWAudioService: setup() - creating basic ExoPlayer instance")
      val newPlayer =
        ExoPlayer.Builder(this@RWAudioService)
          .setAudioAttributes(audioAttributes, true)
          .build()
      newPlayer.addListener(playerListener)
      log("RWAudioService: setup() - listener added to player")
      player = newPlayer
      // Must come after the player is assigned, because createMediaSession returns early when
      // player is null.
      createMediaSession()
      startProgressTracking()
      log("RWAudioService: setup() - completed successfully")
    }
  }
  
  /**
   * Set foreground state
   */
  fun setForegroundState(foreground: Boolean) {
    // Records the flag only and never starts or stops foreground. Passing true makes later
    // startForegroundIfNeeded calls skip elevation.
    log("RWAudioService: setForegroundState($foreground) - was $foregroundActive")
    foregroundActive = foreground
  }

  /**
   * Start playback of the provided track stack.
   */
  fun loadTracks(
    newTracks: List<Track>,
    startAt: Int,
    autoPlay: Boolean
  ) {
    runOnMainThread {
      log("RWAudioService: loadTracks starting with ${newTracks.size} tracks")
      
      // Elevates before the new player is built, so playback that starts on its own already has a
      // foreground notification.
      if (autoPlay && !foregroundActive) {
        log("RWAudioService: Elevating to foreground (autoPlay=true)")
        // Elevate right away when playback starts automatically
        startForeground(DEFAULT_NOTIFICATION_ID, buildForegroundNotification())
        foregroundActive = true
        releaseHeadlessWakeLock()
      }
      
      // Resolve the playback URI for each track
      val resolvedTracks =
        newTracks.map { track ->
          val playbackUri = resolvePlaybackUri(track)
          // A blank URI occurs only when the url is blank and there is no encryption.
          // buildMediaItem then throws IllegalStateException, and the load is abandoned below.
          if (playbackUri.isBlank()) {
            log("RWAudioService: Track ${track.trackId} has no valid URI; keeping original url")
            track
          } else if (playbackUri == track.url) {
            track
          } else {
            track.copy(url = playbackUri)
          }
        }

      // Keyed by trackId. With duplicate ids, the later track's key wins.
      val encryptionMap: MutableMap<String, Any> = ConcurrentHashMap()
      resolvedTracks.forEach {
        it.encryption?.let { info ->
          encryptionMap[it.trackId] = info.key
        }
      }

      // Build media items and set on FRESH player BEFORE attaching to MediaSession
      val mediaItems =
        try {
          resolvedTracks.map { track ->
            val mediaItem = buildMediaItem(track)
            log("RWAudioService: Building MediaItem - trackId=${track.trackId}, playbackUri=${track.url}, isEncrypted=${track.encryption != null}")
            mediaItem
          }
        } catch (e: IllegalStateException) {
          // The load is abandoned and JS hears of it as a player error; the current player stays.
          log("RWAudioService: loadTracks aborted - ${e.message}")
          RWAudioModule.shared?.emitEvent("rw_player_error", Arguments.createMap().apply {
            putString("error", e.message ?: "Unknown error")
            putInt("errorCode", PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK)
          })
          return@runOnMainThread
        }

      // Create NEW player instance and set items BEFORE attaching to MediaSession
      val previousPlayer = player

      // Only players built here get the data source factory with encryptionMap. The player from
      // setup() is built without it.
      val dataSourceFactory = EncryptedDataSourceFactory(this@RWAudioService, encryptionMap)
      val newPlayer = ExoPlayer.Builder(this@RWAudioService)
        .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
        .setAudioAttributes(audioAttributes, true)
        .build()
        .apply {
          addListener(playerListener)
          // The listener's copy of the flag follows the new player, which starts paused.
          playerListener.playWhenReady = playWhenReady
          setMediaItems(mediaItems, startAt, 0L)
          prepare()
        }

      // The player is assigned before createMediaSession, which reads it. The tracks list stays
      // index-aligned with the media items.
      this@RWAudioService.player = newPlayer
      this@RWAudioService.tracks = resolvedTracks
      trackEncryption = encryptionMap

      // Attach to MediaSession AFTER items are set
      mediaSession?.release()
      createMediaSession()

      // Stopped first because startProgressTracking overwrites progressRunnable without removing
      // the old callback, which would leave two loops posting events.
      stopProgressTracking()
      startProgressTracking()

      // Handled last so the old player lingers until the new player and session exist. Both
      // players were given the same playerListener.
      previousPlayer?.let {
        it.removeListener(playerListener)
        it.stop()
        it.release()
      }

      // Only start playback if autoPlay is explicitly true
      if (autoPlay) {
        newPlayer.play()
      }
      
      log("RWAudioService: loadTracks completed, player ready")
    }
  }
  
  /**
   * Play
   */
  fun play() {
    runOnMainThread {
      // Runs before the null check, so play() can elevate to foreground even when no player
      // exists.
      startForegroundIfNeeded()
      
      val exo = player ?: run {
        log("RWAudioService: play() - ERROR: exoPlayer is null!")
        return@runOnMainThread
      }
      
      log("RWAudioService: play() - before: playbackState=${exo.playbackState}, playWhenReady=${exo.playWhenReady}")
      exo.play()
      log("RWAudioService: play() - after: playbackState=${exo.playbackState}, playWhenReady=${exo.playWhenReady}")
    }
  }
  
  /**
   * Pause
   */
  fun pause() {
    runOnMainThread {
      val exo = player ?: run {
        log("RWAudioService: pause() - ERROR: exoPlayer is null!")
        return@runOnMainThread
      }
      log("RWAudioService: pause() - before: playbackState=${exo.playbackState}, playWhenReady=${exo.playWhenReady}")
      exo.pause()
      log("RWAudioService: pause() - after: playbackState=${exo.playbackState}, playWhenReady=${exo.playWhenReady}")
    }
  }
  
  /**
   * Pause if currently playing
   */
  fun pauseIfPlaying() {
    runOnMainThread {
      val exo = player
      if (exo != null && exo.isPlaying) {
        exo.pause()
      }
    }
  }
  
  fun seekTo(seconds: Double) {
    // Converted before posting and truncated toward zero. For example, 1.2345 s becomes 1234 ms.
    // Negative values pass through unchanged.
    val positionMs = (seconds * 1000).toLong()
    runOnMainThread {
      player?.seekTo(positionMs)
    }
  }
  
  fun setPlaybackSpeed(speed: Float) {
    runOnMainThread {
      player?.setPlaybackSpeed(speed)
    }
  }
  
  /**
   * Get playback progress
   */
  fun getPlaybackProgress(): WritableMap {
    val map = Arguments.createMap()
    
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    // On the main thread with no player the map is returned with no keys. The off-thread path
    // always fills all four keys.
    if (isMainThread) {
      player?.let {
        map.putDouble("position", it.currentPosition / 1000.0)
        // An unknown duration is reported as 0.0. For example, 183500 ms becomes 183.5.
        map.putDouble("duration", (it.getDuration().takeIf { duration -> duration != C.TIME_UNSET }?.div(1000.0)) ?: 0.0)
        map.putDouble("buffered", it.bufferedPosition / 1000.0)
        val index = toValidIndex(it.currentMediaItemIndex) ?: -1
        map.putInt("index", index)
      }
    } else {
      val latch = CountDownLatch(1)
      var position = 0.0
      var duration = 0.0
      var buffered = 0.0
      var index = -1
      
      Handler(Looper.getMainLooper()).post {
        player?.let {
          position = it.currentPosition / 1000.0
          duration = (it.getDuration().takeIf { dur -> dur != C.TIME_UNSET }?.div(1000.0)) ?: 0.0
          buffered = it.bufferedPosition / 1000.0
          index = toValidIndex(it.currentMediaItemIndex) ?: -1
        }
        latch.countDown()
      }
      
      // The await result is ignored. If the main thread does not run the block within 100 ms, the
      // defaults 0, 0, 0 and -1 are returned.
      latch.await(100, TimeUnit.MILLISECONDS)
      
      map.putDouble("position", position)
      map.putDouble("duration", duration)
      map.putDouble("buffered", buffered)
      map.putInt("index", index)
    }
    
    return map
  }
  
  fun reset() {
    runOnMainThread {
      log("RWAudioService: reset() called")
      stopProgressTracking()

      player?.let { exo ->
        exo.stop()
        exo.clearMediaItems()
        exo.removeListener(playerListener)
        exo.release()
      }
      player = null
      
      mediaSession?.release()
      mediaSession = null
      notificationManager?.detach()
      
      tracks = emptyList()
      trackEncryption = ConcurrentHashMap()
      
      // Drop foreground status
      if (foregroundActive) {
        log("RWAudioService: Dropping foreground status")
        stopForeground(STOP_FOREGROUND_REMOVE)
        foregroundActive = false
      }
      // Cleared so the next startup can release the headless wake lock again.
      wakeLockReleased = false

      // Clear stream info cache
      EncryptedAudioDataSource.clearStreamCache()
      log("RWAudioService: Cleared stream info cache")

      log("RWAudioService: reset() completed - player destroyed")
    }
  }
  
  // ============================================
  // Playback Control
  // ============================================
  
  /**
   * Skip to next track
   */
  fun skipToNext() {
    runOnMainThread {
      val exo = player ?: return@runOnMainThread
      if (exo.hasNextMediaItem()) {
        exo.seekToNextMediaItem()
      }
    }
  }
  
  /**
   * Skip to specific track
   */
  fun skipToIndex(index: Int) {
    runOnMainThread {
      // Bounds come from tracks, which loadTracks keeps the same length as the player's items.
      // Out-of-range indices are silently ignored.
      if (index < 0 || index >= tracks.size) {
        return@runOnMainThread
      }
      player?.seekTo(index, 0L)
    }
  }
  
  /**
   * Append downloaded track to player
   */
  fun appendDownloadedTrack(trackId: String) {
    runOnMainThread { appendTrackToPlayer(trackId) }
  }
  
  // ============================================
  // Helper Methods
  // ============================================
  
  /**
   * Choose the media URI for a track.
   *
   * - If the track already uses the ralrebex-audio or ralrebex-audio-encrypted scheme, keep it.
   * - If the track has encryption metadata, use the encrypted custom scheme for its track id.
   * - Otherwise use the track's url.
   */
  private fun resolvePlaybackUri(track: Track): String {
    // If the track already points at our encrypted or cache scheme, honor it.
    if (track.url.startsWith("ralrebex-audio://") || track.url.startsWith("ralrebex-audio-encrypted://")) {
      return track.url
    }
    
    // Use custom scheme for encrypted tracks (EncryptedDataSourceFactory will handle it)
    if (track.encryption != null) {
      return "ralrebex-audio-encrypted://local/${track.trackId}"
    }
    
    // Otherwise use the provided URL
    return track.url
  }
  
  /**
   * Off the main thread the block is only posted, so callers return before it runs. For example,
   * loadTracks returns before the player is replaced.
   */
  private fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      block()
    } else {
      mainHandler.post { block() }
    }
  }
  
  private fun isPlaybackSuppressed(): Boolean {
    // Any nonzero reason counts as suppressed. With no player, playback is not suppressed.
    return (player?.playbackSuppressionReason ?: Player.PLAYBACK_SUPPRESSION_REASON_NONE) != Player.PLAYBACK_SUPPRESSION_REASON_NONE
  }
  
  private fun toValidIndex(playlistIndex: Int): Int? {
    // Returns null for -1 and for any index at or beyond tracks.size.
    return playlistIndex.takeIf { it in tracks.indices }
  }
  
  /**
   * Elevate service to foreground with notification
   */
  internal fun startForegroundIfNeeded() {
    if (foregroundActive) {
      return
    }
    
    log("RWAudioService: Elevating to foreground for playback")
    startForeground(DEFAULT_NOTIFICATION_ID, buildForegroundNotification())
    foregroundActive = true
    releaseHeadlessWakeLock()
  }
  
  /**
   * Build the notification for the playback foreground service
   */
  private fun buildForegroundNotification(): Notification {
    // Creating a channel that already exists is allowed on Android, so this runs on every build.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel =
        NotificationChannel(
          DEFAULT_NOTIFICATION_CHANNEL_ID,
          "Audiobook Playback",
          NotificationManager.IMPORTANCE_LOW,
        )
      val manager = getSystemService(NotificationManager::class.java)
      manager.createNotificationChannel(channel)
    }
    
    return NotificationCompat.Builder(this, DEFAULT_NOTIFICATION_CHANNEL_ID)
        .setContentTitle("Audiobook Playing")
        .setContentText("Bookwise audiobook is playing")
        .setSmallIcon(android.R.drawable.ic_media_play)
        .setCategory(Notification.CATEGORY_TRANSPORT)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setOngoing(true)
        .build()
  }
  
  /**
   * Release wake lock held by HeadlessJsTaskService (only once until the next reset)
   */
  private fun releaseHeadlessWakeLock() {
    // The flag is set before the attempt, so a failed reflection is not retried until reset().
    if (wakeLockReleased) return
    wakeLockReleased = true
    
    try {
      // Access HeadlessJsTaskService's static sWakeLock field via reflection
      val serviceClass = HeadlessJsTaskService::class.java
      // The field is static, hence get(null). If the field is missing or inaccessible, the
      // exception is caught and only logged.
      val wakeLockField = serviceClass.getDeclaredField("sWakeLock")
      wakeLockField.isAccessible = true
      val wakeLock = wakeLockField.get(null) as? PowerManager.WakeLock
      
      if (wakeLock != null && wakeLock.isHeld) {
        wakeLock.release()
        log("RWAudioService: Released HeadlessJsTaskService wakelock")
      }
    } catch (e: Exception) {
      log("RWAudioService: Failed to release headless wakelock: ${e.message}")
    }
  }
  
  /**
   * Start a temporary foreground notification in onStartCommand and stop it right away
   */
  private fun startForegroundTemporarily() {
    // Playback already in the foreground needs no flash, and stopping it would drop the service
    // out of the foreground while foregroundActive stays set.
    if (foregroundActive) return
    // Uses its own channel and id 12346, distinct from DEFAULT_NOTIFICATION_ID, so it does not
    // collide with the playback notification.
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(
        "audiobook_playback_temp",
        "Temporary Audiobook Channel",
        NotificationManager.IMPORTANCE_LOW
      )
      manager.createNotificationChannel(channel)
    }
    
    val builder = NotificationCompat.Builder(this, "audiobook_playback_temp")
      .setPriority(NotificationCompat.PRIORITY_LOW)
      .setCategory(Notification.CATEGORY_SERVICE)
      .setSmallIcon(android.R.drawable.ic_media_play)
    
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
    }
    
    val notification = builder.build()
    
    // On Android 12 and later, startForeground from the background can throw
    // ForegroundServiceStartNotAllowedException. That exception is caught and logged so
    // onStartCommand continues.
    try {
      startForeground(12346, notification)
      // Stop foreground immediately so no persistent notification stays
      stopForeground(true)
    } catch (e: Exception) {
      log("RWAudioService: ForegroundServiceStartNotAllowedException - ${e.message}")
    }
  }
  
  /**
   * Create MediaSession for the current player
   */
  private fun createMediaSession() {
    // In setup(), player is the raw ExoPlayer instance, not a wrapper
    // We need to wrap it to detect when user explicitly plays
    val rawPlayer = player ?: return
    
    // Wrap the player to detect play commands from MediaSession
    val wrappedPlayer = createPlayerWrapper(rawPlayer)
    
    val session =
      MediaSession.Builder(this, wrappedPlayer)
        .apply {
          // Apps without a launch intent get a session with no content intent.
          createContentIntent()?.let { setSessionActivity(it) }
        }
        .build()
    mediaSession = session
    updateMediaSessionPlayer()
  }
  
  /**
   * Update the player attached to MediaSession for notifications
   */
  private fun updateMediaSessionPlayer() {
    val manager = notificationManager ?: return
    val session = mediaSession ?: return
    manager.attachTo(session.player, session)
  }
  
  private fun createPlayerWrapper(rawPlayer: ExoPlayer): Player {
    return ForegroundElevatingPlayer(rawPlayer, this)
  }
  
  /**
   * Create content intent for MediaSession
   */
  private fun createContentIntent(): PendingIntent? {
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. FLAG_IMMUTABLE is
    // mandatory on Android 12 and later.
    return PendingIntent.getActivity(
      this,
      0,
      launchIntent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
  }
  
  /**
   * Get current playback state (returns enum, converted to string for TS)
   */
  fun getPlaybackState(): PlaybackState {
    // Reads the player directly instead of the listener's cached values, using the same mapping as
    // derivePlaybackState.
    val exo = player
    if (exo == null) {
      return PlaybackState.IDLE
    }
    
    val playbackState = exo.playbackState
    val playWhenReady = exo.playWhenReady
    val isSuppressed = isPlaybackSuppressed()

    return when {
      playbackState == Player.STATE_IDLE -> PlaybackState.IDLE
      playbackState == Player.STATE_BUFFERING -> PlaybackState.LOADING
      playbackState == Player.STATE_ENDED -> PlaybackState.ENDED
      playbackState == Player.STATE_READY && playWhenReady && !isSuppressed -> PlaybackState.PLAYING
      playbackState == Player.STATE_READY -> PlaybackState.READY_PAUSED
      else -> PlaybackState.IDLE
    }
  }
  
  /**
   * Get current track
   */
  fun getCurrentTrack(): WritableMap? {
    // Returns null with no player, with an index outside tracks, or when the main thread does not
    // answer within 100 ms.
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    
    if (isMainThread) {
      val exo = player ?: return null
      val playlistIndex = exo.currentMediaItemIndex
      
      if (playlistIndex < 0 || playlistIndex >= tracks.size) {
        return null
      }
      
      val track = tracks[playlistIndex]
      val map = Arguments.createMap()
      map.putString("trackId", track.trackId)
      map.putString("docId", track.docId)
      map.putString("title", track.title)
      map.putString("url", track.url)
      return map
    } else {
      val latch = CountDownLatch(1)
      var result: WritableMap? = null
      
      Handler(Looper.getMainLooper()).post {
        val exo = player
        val playlistIndex = exo?.currentMediaItemIndex ?: -1
        
        if (exo != null && playlistIndex >= 0 && playlistIndex < tracks.size) {
          val track = tracks[playlistIndex]
          val map = Arguments.createMap()
          map.putString("trackId", track.trackId)
          map.putString("docId", track.docId)
          map.putString("title", track.title)
          map.putString("url", track.url)
          result = map
        }
        latch.countDown()
      }
      
      latch.await(100, TimeUnit.MILLISECONDS)
      return result
    }
  }
  
  // ============================================
  // Progress Tracking
  // ============================================
  
  private fun startProgressTracking() {
    log("RWAudioService: startProgressTracking() called")
    // Each new runnable starts from sentinel values, so its first tick always emits. A -1.0
    // position differs from any real position by more than 0.01.
    progressRunnable = object : Runnable {
      private var tickCount = 0
      private var lastPosition = -1.0
      private var lastDuration = -1.0
      private var lastIndex = -1
      
      override fun run() {
        player?.let { exo ->
          val position = exo.currentPosition / 1000.0
          val duration = (exo.getDuration().takeIf { it != C.TIME_UNSET }?.div(1000.0)) ?: 0.0
          val index = exo.currentMediaItemIndex
          
          // Check if any values changed (optimization: only emit on change)
          val positionChanged = abs(position - lastPosition) > 0.01
          val durationChanged = abs(duration - lastDuration) > 0.01
          val indexChanged = index != lastIndex
          
          // Only emit event if something actually changed
          if (positionChanged || durationChanged || indexChanged) {
            // Log only every 5th emission
            tickCount++
            if (tickCount % 5 == 0) {
              log("RWAudioService: Progress tick #${tickCount} - position=${position}")
            }
            
            lastPosition = position
            lastDuration = duration
            lastIndex = index
            
            RWAudioModule.shared?.let { module ->
              val eventPayload = Arguments.createMap().apply {
                putDouble("position", position)
                putDouble("duration", duration)
                // Buffered is not part of the change check, so changes to buffered alone are never
                // sent.
                putDouble("buffered", exo.bufferedPosition / 1000.0)
                // Unlike other paths, this index is not checked against tracks and can be -1.
                putInt("index", index)
              }

              module.emitEvent("rw_progress", eventPayload)
            }
          }
        }
        // Reposts even with no player, so the loop runs until stopProgressTracking removes it.
        progressHandler.postDelayed(this, 1000)
      }
    }
    progressRunnable?.let { progressHandler.post(it) }
  }
  
  private fun stopProgressTracking() {
    progressRunnable?.let { progressHandler.removeCallbacks(it) }
    progressRunnable = null
  }
  
  private fun appendTrackToPlayer(trackId: String) {
    val currentPlayer = player ?: return
    val basePlaybackIndex = currentPlayer.currentMediaItemIndex
    val trackArrayIndex = tracks.indexOfFirst { it.trackId == trackId }.takeIf { it != -1 } ?: return

    // Ensure the downloaded file stays within a small exclusive buffer window.
    if (basePlaybackIndex != -1 && trackArrayIndex > basePlaybackIndex + 3) {
      log("tryAppendDownloadedTrack: $trackId outside buffer window (trackIndex=$trackArrayIndex, playbackIndex=$basePlaybackIndex)")
      return
    }

    val baseTrack = tracks[trackArrayIndex]
    val desiredUri = resolvePlaybackUri(baseTrack)
    if (desiredUri.isBlank()) {
      log("tryAppendDownloadedTrack: no playable URI for $trackId, skipping")
      return
    }
    // Skips only when the item already exists in the player and its URI would not change.
    if (desiredUri == baseTrack.url && trackArrayIndex < currentPlayer.mediaItemCount) {
      log("tryAppendDownloadedTrack: track $trackId already using URI $desiredUri")
      return
    }

    val updatedTrack =
      if (desiredUri == baseTrack.url) baseTrack else baseTrack.copy(url = desiredUri)
    val mediaItem = buildMediaItem(updatedTrack)

    when {
      // Below the count the item is replaced in place, and at the count it is appended. Beyond the
      // count it is refused, because appending would misalign player items with tracks.
      trackArrayIndex < currentPlayer.mediaItemCount -> {
        currentPlayer.replaceMediaItem(trackArrayIndex, mediaItem)
        log("Replaced media item for downloaded track: $trackId at index $trackArrayIndex, uri=$desiredUri")
      }
      trackArrayIndex == currentPlayer.mediaItemCount -> {
        currentPlayer.addMediaItem(mediaItem)
        log("Appended downloaded track: $trackId at index $trackArrayIndex (uri=$desiredUri)")
      }
      else -> {
        log("tryAppendDownloadedTrack: trackIndex $trackArrayIndex exceeds media item count ${currentPlayer.mediaItemCount}")
        return
      }
    }

    // Replaced with a copy rather than mutated in place.
    val mutableTracks = tracks.toMutableList()
    mutableTracks[trackArrayIndex] = updatedTrack
    tracks = mutableTracks

    // Keys are only added here, never removed. Stale keys remain until loadTracks or reset
    // replaces the map.
    updatedTrack.encryption?.let { encryption ->
      trackEncryption[updatedTrack.trackId] = encryption.key
    }
  }

  private fun getTrackAt(index: Int): Track? {
    return tracks.getOrNull(index)
  }
  
  // ============================================
  // Helper Methods
  // ============================================
  
  private fun log(message: String) {
    AudioLogger.d(message)
  }

  private fun buildMediaItem(track: Track): MediaItem {
    // Use the track's url; fall back to the resolved playback URI only if the url is blank
    val uri = track.url.ifBlank { resolvePlaybackUri(track) }
    check(uri.isNotBlank()) { "createMediaItemForTrack: Track ${track.trackId} has no valid URI" }
    
    return MediaItem.Builder()
      .setUri(uri)
      .setMediaId(track.trackId)
      .setMediaMetadata(buildMediaMetadata(track))
      .build()
  }

  private fun buildMediaMetadata(track: Track): MediaMetadata {
    val builder = MediaMetadata.Builder()
    builder.setTitle(track.title)
    // Blank artist and album are omitted. Artwork that fails to parse is dropped rather than
    // failing the item.
    track.artist?.takeIf { it.isNotBlank() }?.let { builder.setArtist(it) }
    track.album?.takeIf { it.isNotBlank() }?.let { builder.setAlbumTitle(it) }
    track.artworkUrl?.takeIf { it.isNotBlank() }?.let { art ->
      runCatching { Uri.parse(art) }.getOrNull()?.let { uri ->
        builder.setArtworkUri(uri)
      }
    }
    return builder.build()
  }

  companion object {
    private const val DEFAULT_NOTIFICATION_ID = 12345
    private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "audiobook_playback"
    private const val ACTION_PLAY = "com.bookwise.audio.PLAY"
    private const val ACTION_PAUSE = "com.bookwise.audio.PAUSE"
  }
}
