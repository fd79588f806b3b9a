/*
 * Checked exception type with no message or state of its own.
 */
package app.transcoding;

public final class TranscodingException extends Exception {
}
