package app.gallery2;

/**
 * What a tap on a grid thumbnail does: SELECT toggles the check, EDIT opens the item
 * (MediaGridAdapter branches on the ordinal).
 */
public enum EditMode {
    SELECT,
    EDIT
}
