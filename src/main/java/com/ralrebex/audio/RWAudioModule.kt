package com.ralrebex.audio

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/** The React Native module that RWAudioService reports to; [shared] is the live instance. */
class RWAudioModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  init {
    shared = this
  }

  override fun getName(): String = "RWAudioModule"

  /** Emits the event to JS through React Native's device event emitter. */
  fun emitEvent(eventName: String, payload: WritableMap) {
    reactApplicationContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, payload)
  }

  companion object {
    @Volatile
    var shared: RWAudioModule? = null
      private set
  }
}
