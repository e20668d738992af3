package engine

/** The vibration engine that HapticEffectRegistry's shared helpers wrap; handed in by its caller. */
interface HapticEngine
