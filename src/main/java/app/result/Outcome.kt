/*
 * Sealed result type; because T is covariant, an Outcome<Child> can be used where an
 * Outcome<Parent> is expected.
 */
package app.result

sealed class Outcome<out T>
