package app.media5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a sequence index to the numbered folder name LegacyMediaWriter tries when renaming. */
public final class FileNameMapper extends Lambda implements Function1 {
    public final LegacyMediaWriter owner;

    public FileNameMapper(LegacyMediaWriter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        return MediaWriterBase.candidateName(((Number) obj).intValue(), "LINE");
    }
}
