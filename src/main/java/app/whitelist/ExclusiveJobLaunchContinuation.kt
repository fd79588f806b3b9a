/*
 * Wraps a suspend block so that invoking the object runs it.
 */
package app.whitelist

internal class ExclusiveJobLaunchContinuation(
    private val block: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        block()
    }
}
