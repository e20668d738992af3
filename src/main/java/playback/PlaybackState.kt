package playback

/** The playback states sent to JS, each under its label. */
enum class PlaybackState(val label: String) {
  IDLE("idle"),
  LOADING("loading"),
  READY_PAUSED("paused"),
  PLAYING("playing"),
  ENDED("ended"),
}
