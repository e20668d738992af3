package device

/** Gives access to the current activity; handed to HapticEffectRegistry by its caller. */
interface ActivityProvider
