package jobs

/** The state of a completed cancellable call; idempotentResume is the token of a resume that may be repeated. */
class CompletedCall<T>(@JvmField val idempotentResume: Any?)
