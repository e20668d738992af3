/*
 * Nine HapticEffect classes, BasicEffect1 to BasicEffect9, each holding only the Haptics handle
 * given to its constructor, without the helper that the activity, pattern and primitive effects
 * also take. Their companion name strings are their lookup keys; StartExample asks for
 * "BasicEffect1".
 */
package app.haptics

import device.Haptics
import effect.HapticEffect

// Each effect's lookup name is its class's simple name.
class BasicEffect1(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect1" } }
class BasicEffect2(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect2" } }
class BasicEffect3(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect3" } }
class BasicEffect4(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect4" } }
class BasicEffect5(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect5" } }
class BasicEffect6(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect6" } }
class BasicEffect7(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect7" } }
class BasicEffect8(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect8" } }
class BasicEffect9(val haptics: Haptics) : HapticEffect { companion object { val name = "BasicEffect9" } }
