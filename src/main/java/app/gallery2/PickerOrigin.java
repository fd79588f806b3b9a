/*
 * Identifies the screen that opened the picker, with a string value for each constant. The values
 * are not unique: PROFILE and PROFILE_FOR_SETTING both use "my_profile", and AVATAR, AVATAR_MAIN,
 * AVATAR_FRIEND_HOME and UNKNOWN all use "unknown", so a value cannot be mapped back to one
 * constant.
 */
package app.gallery2;

public enum PickerOrigin {
    CHAT("chat"),
    TIMELINE("timeline"),
    NOTE("note"),
    PROFILE ("my_profile"),
    PROFILE_HOME ("profile_home"),
    PROFILE_FOR_SETTING ("my_profile"),
    PROFILE_DECO_PHOTO("profile_deco_photo"),
    GROUP_PROFILE ("group_profile"),
    GROUP_BG ("group_bg"),
    HOME_COVER("my_home_bg"),
    CHAT_SKIN("chat_bg"),
    TIMELINE_COMMENT("timeline_comment"),
    ALBUM("album"),
    KEEP("keep"),
    URL_SCHEME("url_scheme"),
    STORY("story"),
    AI_CAMERA("aicamera"),
    AVATAR("unknown"),
    AVATAR_MAIN("unknown"),
    AVATAR_FRIEND_HOME("unknown"),
    FREE_CALL("freecall"),
    GROUP_CALL("groupcall"),
    GROUP_CALL_PREVIEW("groupcall_preview"),
    OPENCHAT_PROFILE("openchat_profile"),
    OPENCHAT_BG("openchat_bg"),
    UNKNOWN("unknown");

    public final String value;

    PickerOrigin(String value) {
        this.value = value;
    }
}
