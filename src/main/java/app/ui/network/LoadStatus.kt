/*
 * Load phases, each paired with a variant for the initial load.
 */
package app.ui.network

enum class LoadStatus {
  RUNNING,
  RUNNING_INITIAL,
  SUCCESS,
  SUCCESS_INITIAL,
  FAILED,
  FAILED_INITIAL,
}
