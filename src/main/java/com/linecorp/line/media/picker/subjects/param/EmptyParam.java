/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.linecorp.line.media.picker.subjects.param;

public final class EmptyParam {
}
