/*
 * Dialog click listener that maps two item positions to two actions.
 */
package com.linecorp.line.common.dialog;

import android.content.DialogInterface;

// 지정한 아이템을 클릭 할 경우 따로 지정한 액션을 실행
final class SendInputClickListener implements DialogInterface.OnClickListener {

    /**
     * Positions are compared against these indices exactly, and a matching click calls run on the
     * paired Runnable, so it must not be null.
     */
    final int firstIndex;

    final Runnable firstAction;

    final int secondIndex;

    final Runnable secondAction;

    SendInputClickListener(int firstIndex, Runnable firstAction, int secondIndex, Runnable secondAction) {
        this.firstIndex = firstIndex;
        this.firstAction = firstAction;
        this.secondIndex = secondIndex;
        this.secondAction = secondAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // Other positions are ignored, and if both indices are equal only the first action runs.
        if (position == this.firstIndex) {
            this.firstAction.run();
        } else if (position == this.secondIndex) {
            this.secondAction.run();
        }
    }
}
