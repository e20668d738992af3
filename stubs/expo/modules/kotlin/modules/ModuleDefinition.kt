// Stand-in for the Expo modules runtime's module definition DSL. It records what a module
// declares, so that a host can fire OnCreate/OnDestroy and call its functions by name.
package expo.modules.kotlin.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

class ModuleDefinitionData(
  val name: String?,
  val events: List<String>,
  private val onCreate: (() -> Unit)?,
  private val onDestroy: (() -> Unit)?,
  private val functions: Map<String, FunctionDefinition>,
) {
  fun onCreate() = onCreate?.invoke()

  fun onDestroy() = onDestroy?.invoke()

  /** Calls the function as JS would: each argument converted to its declared parameter type. */
  fun call(name: String, vararg args: Any?): Any? {
    val function = function(name)
    require(args.size == function.parameterTypes.size) {
      "$name takes ${function.parameterTypes.size} arguments, got ${args.size}"
    }
    val result = function.body(args.mapIndexed { i, arg -> convert(arg, function.parameterTypes[i]) })
    // A function that returns nothing resolves to null in JS.
    return if (result == Unit) null else result
  }

  private fun function(name: String) = functions[name] ?: throw NoSuchElementException("No function $name")

  /**
   * A value whose type matches no case is passed through unchanged here, while Expo rejects
   * arguments it cannot convert.
   */
  private fun convert(value: Any?, type: Class<*>): Any? = when {
    value == null -> null
    type == Int::class.javaObjectType && value is Number -> value.toInt()
    type == Long::class.javaObjectType && value is Number -> value.toLong()
    type == Double::class.javaObjectType && value is Number -> value.toDouble()
    Record::class.java.isAssignableFrom(type) && value is Map<*, *> -> toRecord(value, type)
    else -> value
  }

  private fun toRecord(values: Map<*, *>, type: Class<*>): Any {
    val record = type.getDeclaredConstructor().newInstance()
    for (field in type.declaredFields) {
      if (!field.isAnnotationPresent(Field::class.java) || !values.containsKey(field.name)) continue
      field.isAccessible = true
      field.set(record, convert(values[field.name], field.type.kotlin.javaObjectType))
    }
    return record
  }
}

class FunctionDefinition(
  val parameterTypes: List<Class<*>>,
  val body: (List<Any?>) -> Any?,
)

class ModuleDefinitionBuilder {
  private var name: String? = null
  private val events = mutableListOf<String>()
  private var onCreate: (() -> Unit)? = null
  private var onDestroy: (() -> Unit)? = null
  @PublishedApi internal val functions = linkedMapOf<String, FunctionDefinition>()

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events += names
  }

  fun OnCreate(body: () -> Unit) {
    onCreate = body
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  /**
   * This stub runs AsyncFunction bodies synchronously on the caller's thread, unlike Expo, which
   * runs them asynchronously and resolves a JS promise; it also declares at most three parameters,
   * where Expo offers more.
   */
  fun AsyncFunction(name: String, body: () -> Any?) {
    functions[name] = FunctionDefinition(emptyList()) { body() }
  }

  inline fun <R, reified P0> AsyncFunction(name: String, crossinline body: (P0) -> R) {
    functions[name] = FunctionDefinition(listOf(parameterType<P0>())) { body(it[0] as P0) }
  }

  inline fun <R, reified P0, reified P1> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) {
    functions[name] = FunctionDefinition(listOf(parameterType<P0>(), parameterType<P1>())) {
      body(it[0] as P0, it[1] as P1)
    }
  }

  inline fun <R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) {
    functions[name] = FunctionDefinition(
      listOf(parameterType<P0>(), parameterType<P1>(), parameterType<P2>()),
    ) { body(it[0] as P0, it[1] as P1, it[2] as P2) }
  }

  fun Function(name: String, body: () -> Any?) {
    functions[name] = FunctionDefinition(emptyList()) { body() }
  }

  inline fun <R, reified P0> Function(name: String, crossinline body: (P0) -> R) {
    functions[name] = FunctionDefinition(listOf(parameterType<P0>())) { body(it[0] as P0) }
  }

  @PublishedApi
  internal inline fun <reified T> parameterType(): Class<*> = (typeOf<T>().classifier as KClass<*>).javaObjectType

  fun build() = ModuleDefinitionData(name, events.toList(), onCreate, onDestroy, functions.toMap())
}

@Suppress("FunctionName")
fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()
