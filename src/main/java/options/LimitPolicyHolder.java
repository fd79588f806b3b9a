package options;

/**
 * Holds the pipeline's limit policy.
 */
public final class LimitPolicyHolder {
    public LimitPolicy policy;
}
