/*
 * Marker type for the serializable decoration entries that VideoEditData keeps in its list.
 */
package jp.quatenex.gallery.android.media.editdata;

import java.io.Serializable;

public interface DecorationRawData extends Serializable {
}
