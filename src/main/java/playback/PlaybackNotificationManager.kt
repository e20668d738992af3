/*
 * Posts one media-style notification for the attached player and session, and posts it again after
 * every batch of player events through a Player.Listener. attachTo detaches any previous pair
 * first, detach removes the listener and cancels the notification, and after release attachTo does
 * nothing. The title and text come from trackProvider at the player's current media item index,
 * while the icon, subtext and ongoing flag follow isPlaying.
 */
package playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper

/**
 * Shows the media notification of a session under [notificationId] and keeps it current: the
 * title and artist of the track at the player's current index, playing or paused.
 */
class PlaybackNotificationManager(
  private val context: Context,
  private val notificationId: Int,
  private val channelId: String,
  private val trackProvider: (Int) -> Track?,
) {
  private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  private var player: Player? = null
  private var session: MediaSession? = null
  /**
   * One-way: once set by release, nothing here clears it.
   */
  private var released = false
  private val listener = object : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
      // Called once per batch of changes, so several events together cause one notification
      // update.
      show()
    }
  }

  fun attachTo(player: Player, session: MediaSession) {
    if (released) return
    // Drops the listener from any earlier player so it never posts for two players.
    detach()
    this.player = player
    this.session = session
    player.addListener(listener)
    show()
  }

  fun detach() {
    player?.removeListener(listener)
    player = null
    session = null
    manager.cancel(notificationId)
  }

  fun release() {
    detach()
    released = true
  }

  private fun show() {
    val player = player ?: return
    val session = session ?: return
    // From Android O a notification needs a channel; it is created once with low importance when
    // missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
      manager.createNotificationChannel(NotificationChannel(channelId, "Audiobook Playback", NotificationManager.IMPORTANCE_LOW))
    }
    // A null track leaves the title and text empty instead of failing.
    val track = trackProvider(player.currentMediaItemIndex)
    val playing = player.isPlaying
    val notification = NotificationCompat.Builder(context, channelId)
      .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
      .setContentTitle(track?.title)
      .setContentText(track?.artist)
      .setSubText(if (playing) "Playing" else "Paused")
      .setStyle(MediaStyleNotificationHelper.MediaStyle(session))
      .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      .setOngoing(playing)
      .build()
    // Posting under the same id replaces the earlier notification instead of adding one.
    manager.notify(notificationId, notification)
  }
}
