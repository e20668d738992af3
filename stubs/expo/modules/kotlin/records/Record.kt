// Stand-in for the Expo modules runtime's records: a JS object converted field by field.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
annotation class Field
