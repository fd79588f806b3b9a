/*
 * Single-method factory that turns a StaticLayoutParams input into a StaticLayout.
 */
package app.bundle;

import android.text.StaticLayout;

public interface StaticLayoutFactory {
    StaticLayout createLayout(StaticLayoutParams textLayoutInput);
}
