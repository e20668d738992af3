// Stand-in for the Expo modules runtime (no runnable artifact is served): a module, its app
// context and its events. A host sets appContext.reactContext and appContext.eventListener.
package expo.modules.kotlin.modules

import android.content.Context
import android.os.Bundle

class AppContext {
  var reactContext: Context? = null
  var eventListener: ((String, Bundle?) -> Unit)? = null
}

abstract class Module {
  val appContext = AppContext()

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Bundle?) {
    appContext.eventListener?.invoke(name, body)
  }
}
