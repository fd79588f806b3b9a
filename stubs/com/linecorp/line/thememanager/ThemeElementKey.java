// Stand-in for the maker's theme manager (not available here): the key of one themed element; the
// app's bar colours name only the type, and the stand-in has no themes.
package com.linecorp.line.thememanager;

public final class ThemeElementKey {
}
