/*
 * Checked exception family for chunk handling, with two subtypes: a verification failure carrying
 * a fixed message, and a wrapper holding another Throwable as its cause.
 */
package app.chunk;

public abstract class ChunkException extends Exception {

  public ChunkException(String message) {
    super(message);
  }

  public ChunkException(Throwable cause) {
    super(cause);
  }

  public static final class VerificationFailedException extends ChunkException {

    public VerificationFailedException() {
      super("Failed to verify chunk.");
    }
  }

  public static final class WrappedChunkException extends ChunkException {

    /**
     * With a non-null cause, Exception's cause constructor also sets the message to
     * cause.toString().
     */
    public WrappedChunkException(Throwable cause) {
      super(cause);
    }
  }
}
