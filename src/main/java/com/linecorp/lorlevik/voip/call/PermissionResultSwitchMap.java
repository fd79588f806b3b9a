/*
 * Holds two parallel int tables indexed by PermissionRequester.Result ordinal, filled with the
 * same values in the static initializer. A switch looks up result.ordinal() and branches on the
 * stored number. Because of this, the case labels stay fixed even if the enum's constants are
 * reordered.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.lorlevik.util.permission.PermissionRequester;

// Ordinal lookup tables for switches over PermissionRequester.Result.
public final class PermissionResultSwitchMap {
    /**
     * Sized by values().length, so any Result constant not listed below maps to 0. That value
     * matches none of the cases 1 to 4 and falls to the default branch.
     */
    public static final int[] $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result = new int[PermissionRequester.Result.values().length];
    public static final int[] $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result$;

    static {
        PermissionRequester.Result granted = PermissionRequester.Result.GRANTED;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result[granted.ordinal()] = 1;
        PermissionRequester.Result denied = PermissionRequester.Result.DENIED;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result[denied.ordinal()] = 2;
        PermissionRequester.Result deniedDontAskAgain = PermissionRequester.Result.DENIED_DONT_ASK_AGAIN;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result[deniedDontAskAgain.ordinal()] = 3;
        PermissionRequester.Result deniedWithoutDialog = PermissionRequester.Result.DENIED_WITHOUT_DIALOG;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result[deniedWithoutDialog.ordinal()] = 4;
        // The second table is final and assigned only in this block, so it is allocated here after
        // the first is filled. Its entries repeat the first table's.
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result$ = new int[PermissionRequester.Result.values().length];
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result$[granted.ordinal()] = 1;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result$[denied.ordinal()] = 2;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result$[deniedDontAskAgain.ordinal()] = 3;
        $SwitchMap$com$linecorp$lorlevik$util$permission$PermissionRequester$Result$[deniedWithoutDialog.ordinal()] = 4;
    }
}
