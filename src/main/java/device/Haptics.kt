package device

/** The app's haptics handle, handed to HapticEffectRegistry by its caller. */
interface Haptics
