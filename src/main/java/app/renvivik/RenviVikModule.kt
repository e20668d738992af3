/*
 * Exposes an Expo native module whose async functions let JavaScript store or clear a JSON
 * snapshot through CoverStore and set the screensaver's standby cover. After a successful store or
 * clear, observers of the package's home content URI are notified so they can reload. Every
 * function returns false when no React context is available.
 */
package app.renvivik

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import android.content.Context
import android.net.Uri

import org.json.JSONObject

class RenviVikModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("RenviVik")

    AsyncFunction("setSnapshot") { json: String ->
      val ctx = appContext.reactContext ?: return@AsyncFunction false
      if (!CoverStore.store(ctx, json)) return@AsyncFunction false
      ctx.contentResolver.notifyChange(buildHomeUri(ctx), null)
      // After storing, the first book's cover goes to the screensaver; with no cover_url, the
      // screensaver is left unchanged.
      parseFirstBookCovers(json)?.let { (cover, path) ->
        ScreensaverManager.instance.requestUpdate(ctx, cover, path)
      }
      true
    }

    AsyncFunction("setStandbyCover") { url: String? ->
      val ctx = appContext.reactContext ?: return@AsyncFunction false
      ScreensaverManager.instance.requestUpdate(ctx, url, null)
      true
    }

    AsyncFunction("setStandbyCoverFile") { url: String?, path: String? ->
      val ctx = appContext.reactContext ?: return@AsyncFunction false
      ScreensaverManager.instance.requestUpdate(ctx, url, path)
      true
    }

    AsyncFunction("clearSnapshot") {
      val ctx = appContext.reactContext ?: return@AsyncFunction false
      val ok = CoverStore.clear(ctx)
      // Clearing the snapshot also drops the standby cover from the screensaver.
      ScreensaverManager.instance.requestUpdate(ctx, null, null)
      // The screensaver is reset even when clearing fails, but observers are notified only on
      // success.
      if (ok) ctx.contentResolver.notifyChange(buildHomeUri(ctx), null)
      ok
    }
  }

  private fun buildHomeUri(context: Context): Uri =
      Uri.parse("content://${context.packageName}.renvivik/home")

  // Pulls books[0].cover_url / books[0].cover_path out of the snapshot JSON;
  // null when there is no cover_url or the JSON can't be read.
  private fun parseFirstBookCovers(json: String): Pair<String, String?>? =
      try {
        // An empty books array gives null here, so no cover is found; a missing books key throws
        // and yields null.
        val first = JSONObject(json).getJSONArray("books").optJSONObject(0)
        val cover = first?.optNonEmptyString("cover_url")
        if (cover == null) null else cover to first.optNonEmptyString("cover_path")
      } catch (_: Exception) {
        null
      }

  private fun JSONObject.optNonEmptyString(name: String): String? =
      if (isNull(name)) null else optString(name).takeIf { it.isNotEmpty() }
}
