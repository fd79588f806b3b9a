package com.linecorp.lorlevik.picker;

/**
 * Basic AppGlideModule implementation
 */
public final class PickerAppGlideModule extends l4.a_2 {
}
