package com.ralrebex.audio

import J2.w_2

import androidx.media3.exoplayer.ExoPlayer

/**
 * Wrapper around ExoPlayer that elevates the service to foreground when playback starts.
 */
class ForegroundElevatingPlayer(
  rawPlayer: ExoPlayer,
  private val service: RWAudioService
) : w_2(rawPlayer) {
  
  override fun k() {
    // Elevate to foreground before playing
    service.startForegroundIfNeeded()
    super.k()
  }
  
  /**
   * Passing false never drops foreground. Only true elevates, and always before the wrapped player
   * is called.
   */
  override fun C(playWhenReady: Boolean) {
    // Elevate to foreground when playWhenReady is set to true
    if (playWhenReady) {
      service.startForegroundIfNeeded()
    }
    super.C(playWhenReady)
  }
}
