/*
 * Holds the resource id of a failed-check description together with an optional resolve-title
 * resource id, as an immutable value compared by both fields.
 */
package app.troubleshoot;

import kotlin.jvm.internal.Intrinsics;
public final class FailedSubViewDescription {
    public final int failedDescriptionResId;
    /**
     * Null when there is no resolve title; equals and hashCode both accept null here.
     */
    public final Integer resolveTitleResId;

    public FailedSubViewDescription(int failedDescriptionResId, Integer resolveTitleResId) {
        this.failedDescriptionResId = failedDescriptionResId;
        this.resolveTitleResId = resolveTitleResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedSubViewDescription)) {
            return false;
        }
        FailedSubViewDescription other = (FailedSubViewDescription) obj;
        // The ids compare with != and the nullable title with areEqual, so two null titles count
        // as equal.
        if (this.failedDescriptionResId != other.failedDescriptionResId || !Intrinsics.areEqual(this.resolveTitleResId, other.resolveTitleResId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * id + titleHash, with a null title hashing to 0; id 5 with a null title
        // gives 155.
        int hashCode = Integer.hashCode(this.failedDescriptionResId) * 31;
        Integer resolveTitle = this.resolveTitleResId;
        return hashCode + (resolveTitle != null ? resolveTitle.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FailedSubViewDescription(failedDescriptionResId=" + this.failedDescriptionResId + ", resolveTitleResId=" + this.resolveTitleResId + ')';
    }
}
