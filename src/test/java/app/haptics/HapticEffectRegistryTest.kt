/*
 * Checks how HapticEffectRegistry maps names to effect instances. Each name in five numbered
 * families must build an instance of the class with that same name, and lookups ignore case.
 * Instances are cached until caching is switched off or the cache is cleared. Every test gets a
 * fresh registry built from empty Haptics, ActivityProvider and HapticEngine objects. The tests
 * use identity checks to tell a cached instance from a newly built one.
 */
package app.haptics

import device.ActivityProvider
import device.Haptics
import engine.HapticEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class HapticEffectRegistryTest {
  private val haptics = object : Haptics {}
  private val registry = HapticEffectRegistry(haptics, object : ActivityProvider {}, object : HapticEngine {})

  @Test
  fun everyRegisteredNameBuildsItsEffectOnTheSharedHelpers() {
    // Each family maps to its highest number, and the loop asks for every name from 1 up to it.
    // For example, "PresetEffect151" must yield an object whose simple class name is exactly
    // "PresetEffect151".
    val families = mapOf("BasicEffect" to 9, "PrimitiveEffect" to 4, "PatternEffect" to 8, "ActivityEffect" to 25, "PresetEffect" to 151)
    for ((family, count) in families) {
      for (i in 1..count) assertEquals("$family$i", registry.getEffect("$family$i")!!.javaClass.simpleName)
    }
    val preset = registry.getEffect("PresetEffect12") as presets.PresetEffect12
    assertSame(haptics, preset.haptics)
    // The first and last effects of one family must share the same primitives object, and below
    // the same patterns object, so these helpers exist once per registry and not once per effect.
    assertSame((registry.getEffect("PrimitiveEffect1") as PrimitiveEffect1).primitives, (registry.getEffect("PrimitiveEffect4") as PrimitiveEffect4).primitives)
    assertSame((registry.getEffect("PatternEffect2") as PatternEffect2).patterns, (registry.getEffect("PatternEffect8") as PatternEffect8).patterns)
  }

  @Test
  fun anyCasingReachesOneCachedInstanceAndUnknownNamesGiveNull() {
    val effect = registry.getEffect("patterneffect3")
    assertSame(effect, registry.getEffect("PATTERNEFFECT3"))
    assertSame(effect, registry.getEffect("PatternEffect3"))
    assertNull(registry.getEffect("NoSuchEffect"))
    assertNull(registry.getEffect(""))
  }

  @Test
  fun withCachingOffEachCallBuildsANewInstanceUntilPrepareTurnsItBackOn() {
    registry.setCaching(false)
    assertNotSame(registry.getEffect("BasicEffect2"), registry.getEffect("BasicEffect2"))
    // prepareAll also switches caching back on, so the listed names, and any casing of them,
    // resolve to one stored instance afterwards.
    registry.prepareAll(listOf("BasicEffect2", "ActivityEffect25"))
    assertSame(registry.getEffect("basiceffect2"), registry.getEffect("BasicEffect2"))
    assertSame(registry.getEffect("activityeffect25"), registry.getEffect("ActivityEffect25"))
  }

  @Test
  fun clearCacheAndTurningCachingOffDropStoredInstances() {
    val first = registry.getEffect("PresetEffect151")
    registry.clearCache()
    val second = registry.getEffect("PresetEffect151")
    assertNotSame(first, second)
    assertSame(second, registry.getEffect("PresetEffect151"))
    registry.setCaching(false)
    // Switching caching off and then on again discards what was stored, so the next lookup builds
    // a third object.
    registry.setCaching(true)
    assertNotSame(second, registry.getEffect("PresetEffect151"))
  }
}
