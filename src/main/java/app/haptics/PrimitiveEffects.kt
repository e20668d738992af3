/*
 * Four HapticEffect classes holding the Haptics handle and a Primitives helper that wraps a
 * HapticEngine; StartExample asks for "primitiveeffect2", a lower-case form of "PrimitiveEffect2".
 */
package app.haptics

import device.Haptics
import effect.HapticEffect

// Each effect's lookup name is its class's simple name.
class PrimitiveEffect1(val haptics: Haptics, val primitives: Primitives) : HapticEffect { companion object { val name = "PrimitiveEffect1" } }
class PrimitiveEffect2(val haptics: Haptics, val primitives: Primitives) : HapticEffect { companion object { val name = "PrimitiveEffect2" } }
class PrimitiveEffect3(val haptics: Haptics, val primitives: Primitives) : HapticEffect { companion object { val name = "PrimitiveEffect3" } }
class PrimitiveEffect4(val haptics: Haptics, val primitives: Primitives) : HapticEffect { companion object { val name = "PrimitiveEffect4" } }
