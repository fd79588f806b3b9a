/*
 * Turns each candidate number into a name by passing it and the stored base relative path to
 * MediaWriterBase.candidateName. ScopedStorageMediaWriter.findUniqueName tries 1 to 1000 with it.
 * The field named displayName holds that path.
 */
package app.media5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RelativePathCandidates extends Lambda implements Function1 {
    public final ScopedStorageMediaWriter owner;
    public final String displayName;

    public RelativePathCandidates(ScopedStorageMediaWriter scopedStorageMediaWriter, String relativePath) {
        super(1);
        this.owner = scopedStorageMediaWriter;
        this.displayName = relativePath;
    }

    @Override
    public final Object invoke(Object obj) {
        int number = ((Number) obj).intValue();
        this.owner.getClass();
        return MediaWriterBase.candidateName(number, this.displayName);
    }
}
