package app.haptics

import device.ActivityProvider
import engine.HapticEngine

/** Shared by every primitive-based effect of one registry. */
class Primitives(val engine: HapticEngine)

/** Shared by every pattern-based effect of one registry. */
class Patterns(val engine: HapticEngine)

/** Shared by every activity-based effect of one registry. */
class ActivityHaptics(val activityProvider: ActivityProvider)
