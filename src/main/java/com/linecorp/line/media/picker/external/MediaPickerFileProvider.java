/*
 * Declares an empty FileProvider subclass that inherits all its content-URI sharing behavior
 * unchanged.
 */
package com.linecorp.line.media.picker.external;

import androidx.core.content.FileProvider;

public final class MediaPickerFileProvider extends FileProvider {
}
