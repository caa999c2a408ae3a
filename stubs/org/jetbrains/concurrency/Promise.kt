// Stand-in for the host IDE.
package org.jetbrains.concurrency

/**
 * Settled at construction, and then runs at once; IDE promises can stay pending.
 */
class Promise<T>(val result: T?, val error: String?) {
  fun <R> then(done: (T) -> R) = if (error == null) Promise(done(result as T), null) else Promise<R>(null, error)
}

object Promises {
  fun <T> resolvedPromise(value: T) = Promise(value, null)

  fun <T> rejectedPromise(error: String) = Promise<T>(null, error)
}
