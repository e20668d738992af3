/*
 * Declares twenty-five HapticEffect classes, ActivityEffect1 to ActivityEffect25, that differ only
 * in their number. Each keeps the Haptics handle and an ActivityHaptics helper passed to its
 * constructor as public properties and adds no behaviour, since HapticEffect declares no members.
 * Through ActivityHaptics each effect holds an ActivityProvider, which the basic, pattern and
 * primitive effects don't receive. The companion name strings are the keys an effect is looked up
 * by; StartExample asks HapticEffectRegistry for "ActivityEffect25", the last one here.
 */
package app.haptics

import device.Haptics
import effect.HapticEffect

// Each effect's lookup name is its class's simple name.
class ActivityEffect1(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect1" } }
/**
 * name is a plain val, not const, so Java code reaches it through the Companion getter instead of
 * a static constant.
 */
class ActivityEffect2(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect2" } }
class ActivityEffect3(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect3" } }
class ActivityEffect4(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect4" } }
class ActivityEffect5(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect5" } }
class ActivityEffect6(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect6" } }
/**
 * Nothing ties the string to the class: renaming a class without its name string leaves the old
 * lookup key in place, and a copied line with an unchanged string gives two classes the same key.
 */
class ActivityEffect7(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect7" } }
class ActivityEffect8(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect8" } }
class ActivityEffect9(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect9" } }
class ActivityEffect10(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect10" } }
class ActivityEffect11(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect11" } }
class ActivityEffect12(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect12" } }
/**
 * Two effects may be given the same ActivityHaptics instance, since each only stores the reference
 * it is given.
 */
class ActivityEffect13(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect13" } }
class ActivityEffect14(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect14" } }
class ActivityEffect15(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect15" } }
class ActivityEffect16(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect16" } }
class ActivityEffect17(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect17" } }
class ActivityEffect18(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect18" } }
class ActivityEffect19(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect19" } }
class ActivityEffect20(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect20" } }
class ActivityEffect21(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect21" } }
class ActivityEffect22(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect22" } }
class ActivityEffect23(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect23" } }
class ActivityEffect24(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect24" } }
/**
 * Adding ActivityEffect26 means one more line of this shape with its own name string.
 */
class ActivityEffect25(val haptics: Haptics, val activityHaptics: ActivityHaptics) : HapticEffect { companion object { val name = "ActivityEffect25" } }
