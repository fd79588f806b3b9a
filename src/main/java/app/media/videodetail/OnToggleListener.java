package app.media.videodetail;

import kotlin.Unit;

/**
 * The callback ToggleButtonController keeps as its visibility-changes hook.
 */
public interface OnToggleListener extends at.a_2<Unit> {
}
