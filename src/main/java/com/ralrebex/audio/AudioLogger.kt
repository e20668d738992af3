/*
 * Writes to Android's Log under tag RWAudio: d and debug both at debug level, warn as a warning,
 * error with its throwable.
 */
package com.ralrebex.audio

import android.util.Log

/** The audio code's log, under one tag. */
object AudioLogger {
  private const val TAG = "RWAudio"

  fun d(message: String) {
    Log.d(TAG, message)
  }

  fun debug(message: String) {
    Log.d(TAG, message)
  }

  fun warn(message: String) {
    Log.w(TAG, message)
  }

  fun error(message: String, throwable: Throwable) {
    Log.e(TAG, message, throwable)
  }
}
