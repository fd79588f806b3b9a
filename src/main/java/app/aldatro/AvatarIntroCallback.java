package app.aldatro;

import app.plugin.FilterMarker;

/** The request the detail view hands the host when an edited item's avatar intro is due; it carries no settings. */
public final class AvatarIntroCallback implements FilterMarker {
}
