/*
 * A Throwable carrying the given message, which the mappers use to turn a failed reply into an Rx
 * error.
 */
package app.remote.api

open class SimpleThrowable(
    override val message: String?
) : Throwable(message)
