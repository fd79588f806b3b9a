/*
 * Serializable marker type for the entries of VideoEditData's decoration list.
 */
package gallery;

import java.io.Serializable;

public interface DecorationRawData extends Serializable {
}
