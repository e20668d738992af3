package playback

/** One audiobook track as the JS side loads it. */
data class Track(
  val trackId: String,
  val docId: String,
  val title: String,
  val url: String,
  val artist: String? = null,
  val album: String? = null,
  val artworkUrl: String? = null,
  val encryption: Encryption? = null,
) {
  /** [key] is the password of the track's encrypted file. */
  data class Encryption(val key: String)
}
