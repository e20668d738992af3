package app.renvivik

import android.content.Context

/** Keeps the latest home snapshot JSON on the device. */
object CoverStore {
  private const val PREFS = "renvivik_home"
  private const val KEY_SNAPSHOT = "snapshot"

  /** True when the snapshot was written. */
  fun store(context: Context, json: String): Boolean =
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SNAPSHOT, json).commit()

  /** True when the stored snapshot was removed. */
  fun clear(context: Context): Boolean =
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_SNAPSHOT).commit()
}
