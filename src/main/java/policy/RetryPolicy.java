package policy;

/**
 * The usage-analytics retry policy UtsContext holds; nothing reads it yet.
 */
public final class RetryPolicy {
}
