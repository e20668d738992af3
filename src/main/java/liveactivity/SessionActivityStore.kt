/*
 * Keeps one JSON record per reading session in a private SharedPreferences file, under the key
 * "session_" plus its id. SessionActivityEntity converts to and from JSONObject; the store reads a
 * record, changes a copy through update and writes it back with commit, so each method returns
 * null when the write fails or the record is missing. Active time is stored as a base count plus
 * updatedAtMs, and stateOf adds the whole seconds elapsed since then while the session runs. This
 * class never sets lockScreenControlAtMs to a time: createActivity starts it at null and
 * acknowledge clears it.
 */
package liveactivity

import android.content.Context
import org.json.JSONObject

/** One reading session's record. */
data class SessionActivityEntity(
  val sessionId: Int,
  val title: String,
  val author: String?,
  val activeSeconds: Long,
  val isPaused: Boolean,
  val startedAtMs: Long,
  val updatedAtMs: Long,
  val coverPath: String?,
  val lockScreenControlAtMs: Long?,
) {
  /**
   * Nulls go in as JSONObject.NULL so the keys stay present and fromJson's isNull checks turn them
   * back into Kotlin null.
   */
  fun toJson(): JSONObject = JSONObject()
    .put("sessionId", sessionId)
    .put("title", title)
    .put("author", author ?: JSONObject.NULL)
    .put("activeSeconds", activeSeconds)
    .put("isPaused", isPaused)
    .put("startedAtMs", startedAtMs)
    .put("updatedAtMs", updatedAtMs)
    .put("coverPath", coverPath ?: JSONObject.NULL)
    .put("lockScreenControlAtMs", lockScreenControlAtMs ?: JSONObject.NULL)

  companion object {
    // getInt, getLong, getString and getBoolean throw JSONException when a key is missing or can't
    // be converted, so a damaged record fails here instead of yielding defaults.
    fun fromJson(json: JSONObject) = SessionActivityEntity(
      sessionId = json.getInt("sessionId"),
      title = json.getString("title"),
      author = json.optStringOrNull("author"),
      activeSeconds = json.getLong("activeSeconds"),
      isPaused = json.getBoolean("isPaused"),
      startedAtMs = json.getLong("startedAtMs"),
      updatedAtMs = json.getLong("updatedAtMs"),
      coverPath = json.optStringOrNull("coverPath"),
      lockScreenControlAtMs = if (json.isNull("lockScreenControlAtMs")) null else json.getLong("lockScreenControlAtMs"),
    )

    // isNull is true both for a missing key and for JSON null, so either reads back as null.
    private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else getString(name)
  }
}

/** A session's state as of a given time. */
data class SessionActivityState(
  val activeSeconds: Long,
  val isPaused: Boolean,
  val lockScreenControlAtMs: Long?,
)

/** The device-side store of reading-session records: one JSON record per session id. */
class SessionActivityStore(context: Context) {
  private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

  /** Stores a new record; an existing record for the id keeps its cover. Null when it can't be stored. */
  fun createActivity(
    sessionId: Int,
    title: String,
    author: String?,
    activeSeconds: Long,
    isPaused: Boolean,
    startedAtMs: Long,
    nowMs: Long,
  ): SessionActivityEntity? {
    // Replaces any existing record but first reads it to carry over its coverPath; the lock-screen
    // control time is always reset.
    val entity = SessionActivityEntity(
      sessionId = sessionId,
      title = title,
      author = author,
      activeSeconds = activeSeconds,
      isPaused = isPaused,
      startedAtMs = startedAtMs,
      updatedAtMs = nowMs,
      coverPath = read(sessionId)?.coverPath,
      lockScreenControlAtMs = null,
    )
    return if (write(entity)) entity else null
  }

  fun attachCover(sessionId: Int, path: String): SessionActivityEntity? =
    update(sessionId) { it.copy(coverPath = path) }

  fun updateActivity(sessionId: Int, activeSeconds: Long, isPaused: Boolean, nowMs: Long): SessionActivityEntity? =
    update(sessionId) { it.copy(activeSeconds = activeSeconds, isPaused = isPaused, updatedAtMs = nowMs) }

  fun deleteSession(sessionId: Int) {
    // commit writes synchronously; its result is not used, so a failed delete goes unreported.
    prefs.edit().remove(key(sessionId)).commit()
  }

  /**
   * Keys without the prefix, or whose rest isn't an integer such as "session_x", are skipped; ids
   * come back in ascending order.
   */
  fun activeSessionIds(): List<Int> =
    prefs.all.keys.filter { it.startsWith(KEY_PREFIX) }.mapNotNull { it.removePrefix(KEY_PREFIX).toIntOrNull() }.sorted()

  /** While not paused, the whole seconds since the last update count as active. */
  fun stateOf(sessionId: Int, nowMs: Long): SessionActivityState? {
    val entity = read(sessionId) ?: return null
    // For example updatedAtMs 10000 and nowMs 12500 give 2 seconds, so activeSeconds 30 reads as
    // 32; a clock behind updatedAtMs gives 0 instead of a negative count.
    val running = if (entity.isPaused) 0L else maxOf(0L, (nowMs - entity.updatedAtMs) / 1000L)
    return SessionActivityState(entity.activeSeconds + running, entity.isPaused, entity.lockScreenControlAtMs)
  }

  /** Clears the lock-screen control time when it is at or before [processedAtMs]. */
  fun acknowledge(sessionId: Int, processedAtMs: Long) {
    val controlAt = read(sessionId)?.lockScreenControlAtMs ?: return
    // With a control time of 1000, processedAtMs 999 keeps it and 1000 clears it, so a control
    // arriving after the processed time survives.
    if (controlAt <= processedAtMs) update(sessionId) { it.copy(lockScreenControlAtMs = null) }
  }

  /**
   * Returns null without writing when no record exists, so attachCover and updateActivity never
   * create a session.
   */
  private fun update(sessionId: Int, change: (SessionActivityEntity) -> SessionActivityEntity): SessionActivityEntity? {
    val updated = change(read(sessionId) ?: return null)
    return if (write(updated)) updated else null
  }

  private fun read(sessionId: Int): SessionActivityEntity? =
    prefs.getString(key(sessionId), null)?.let { SessionActivityEntity.fromJson(JSONObject(it)) }

  private fun write(entity: SessionActivityEntity): Boolean =
    prefs.edit().putString(key(entity.sessionId), entity.toJson().toString()).commit()

  /**
   * Session 7 is stored under "session_7".
   */
  private fun key(sessionId: Int) = "$KEY_PREFIX$sessionId"

  private companion object {
    const val PREFS = "session_activities"
    const val KEY_PREFIX = "session_"
  }
}
