/*
 * Serializable, memberless base type for the filter held by VideoEditData.
 */
package gallery;

import java.io.Serializable;

public abstract class FilterRawData implements Serializable {
}
