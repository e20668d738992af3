/*
 * Expo builds this record from the object JS passes, one @Field property per key of the same name;
 * StartExample's params map supplies all seven.
 */
package expo.modules.bookwisewidgets

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/** The argument of startSessionActivity, as JS sends it. */
class StartSessionActivityParams : Record {
  @Field val sessionId: Int = 0
  @Field val title: String = ""
  @Field val author: String? = null
  @Field val activeSeconds: Double = 0.0
  @Field val isPaused: Boolean = false
  @Field val startedAtMs: Double = 0.0
  @Field val coverUrl: String? = null
}
