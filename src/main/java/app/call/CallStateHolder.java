/*
 * Groups four b_2 references in public fields, with no logic of its own.
 */
package app.call;

import android.support.v4.media.b_2;

public final class CallStateHolder {
    public b_2 stateOne;
    public b_2 stateTwo;
    public b_2 stateThree;
    public b_2 stateFour;
}
