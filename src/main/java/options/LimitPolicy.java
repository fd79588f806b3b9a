package options;

/**
 * The limits a transcoding pipeline keeps to.
 */
public interface LimitPolicy {
}
