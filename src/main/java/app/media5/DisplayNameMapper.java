package app.media5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a sequence index to the display name LegacyMediaWriter tries for it. */
public final class DisplayNameMapper extends Lambda implements Function1 {
    public final LegacyMediaWriter owner;
    public final String displayName;

    public DisplayNameMapper(LegacyMediaWriter owner, String displayName) {
        super(1);
        this.owner = owner;
        this.displayName = displayName;
    }

    @Override
    public final Object invoke(Object obj) {
        return MediaWriterBase.candidateName(((Number) obj).intValue(), this.displayName);
    }
}
