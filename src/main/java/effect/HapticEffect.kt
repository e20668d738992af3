package effect

/** What every factory of HapticEffectRegistry builds. */
interface HapticEffect
