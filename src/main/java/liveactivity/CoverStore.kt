package liveactivity

import android.content.Context
import java.io.File

/** Mirrors session records where a home-screen widget reads them, and places their cover files. */
object CoverStore {
  private const val PREFS = "session_activity_widget"

  fun save(context: Context, entity: SessionActivityEntity) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
      .putString(entity.sessionId.toString(), entity.toJson().toString())
      .apply()
  }

  fun clear(context: Context, sessionId: Int) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(sessionId.toString()).apply()
  }

  /** The session's cover JPEG under the app's own files. */
  fun coverFile(context: Context, sessionId: Int): File =
    File(File(context.filesDir, "session_covers"), "session_$sessionId.jpg")
}
