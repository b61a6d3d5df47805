/*
 * An outcome with no value; typing it as Nothing lets the single Empty object serve as any
 * Outcome<T>.
 */
package app.result

object Empty : Outcome<Nothing>()
