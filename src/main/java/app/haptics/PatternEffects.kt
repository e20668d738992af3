/*
 * Eight HapticEffect classes, PatternEffect1 to PatternEffect8, each keeping the Haptics handle
 * and a Patterns helper, which wraps a HapticEngine, and adding no behaviour of its own. Their
 * companion name strings are the lookup keys; StartExample asks for "PATTERNEFFECT8", which
 * differs only in case from this file's "PatternEffect8".
 */
package app.haptics

import device.Haptics
import effect.HapticEffect

// Each effect's lookup name is its class's simple name.
class PatternEffect1(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect1" } }
class PatternEffect2(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect2" } }
class PatternEffect3(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect3" } }
class PatternEffect4(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect4" } }
class PatternEffect5(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect5" } }
class PatternEffect6(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect6" } }
class PatternEffect7(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect7" } }
class PatternEffect8(val haptics: Haptics, val patterns: Patterns) : HapticEffect { companion object { val name = "PatternEffect8" } }
