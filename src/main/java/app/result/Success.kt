/*
 * The Outcome case that carries a value of type T.
 */
package app.result

class Success<out T>(val value: T) : Outcome<T>()
