/*
 * A Resources subclass whose protected constructor passes null, so only subclasses can create it.
 */
package androidx.appcompat.widget;

import android.content.res.Resources;

public class j0_2 extends Resources {
    protected j0_2() {
        super(null);
    }
}
