/*
 * UNKNOWN is the only reason, so every Failure carries it.
 */
package app.result

enum class ErrorReason {
  UNKNOWN,
}
