/*
 * Accumulates error lines, bare for the errorMessages key and prefixed with their key otherwise,
 * then renders them followed by the summary, trimmed.
 */
package app.logging

class ErrorReport {
    private var messages = ""
    var summary = ""

    fun appendMessage(key: String, message: String) {
        messages += if (key == "errorMessages") {
            message + "\n"
        } else {
            key + ": " + message + "\n"
        }
    }

    override fun toString(): String {
        return (messages + "\n" + summary).trim()
    }
}
