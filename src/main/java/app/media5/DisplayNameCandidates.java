/*
 * Turns each candidate number into a display name by passing it and the stored base name to
 * MediaWriterBase.candidateName. ScopedStorageMediaWriter.createContentValues feeds it the numbers
 * 0 to 1000.
 */
package app.media5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisplayNameCandidates extends Lambda implements Function1 {
    public final ScopedStorageMediaWriter owner;
    public final String displayName;

    public DisplayNameCandidates(ScopedStorageMediaWriter owner, String displayName) {
        super(1);
        this.owner = owner;
        this.displayName = displayName;
    }

    @Override
    public final Object invoke(Object obj) {
        int number = ((Number) obj).intValue();
        this.owner.getClass();
        return MediaWriterBase.candidateName(number, this.displayName);
    }
}
