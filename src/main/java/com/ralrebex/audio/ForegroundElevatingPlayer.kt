package com.ralrebex.audio

import androidx.media3.common.ForwardingPlayer

import androidx.media3.exoplayer.ExoPlayer

/**
 * Wrapper around ExoPlayer that elevates the service to foreground when playback starts.
 */
class ForegroundElevatingPlayer(
  rawPlayer: ExoPlayer,
  private val service: RWAudioService
) : ForwardingPlayer(rawPlayer) {
  
  override fun play() {
    // Elevate to foreground before playing
    service.startForegroundIfNeeded()
    super.play()
  }
  
  /**
   * Passing false never drops foreground. Only true elevates, and always before the wrapped player
   * is called.
   */
  override fun setPlayWhenReady(playWhenReady: Boolean) {
    // Elevate to foreground when playWhenReady is set to true
    if (playWhenReady) {
      service.startForegroundIfNeeded()
    }
    super.setPlayWhenReady(playWhenReady)
  }
}
