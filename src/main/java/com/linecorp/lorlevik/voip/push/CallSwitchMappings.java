/*
 * Gives each listed CallState2 and CallAction constant a case number from 1 to 3, indexed by its
 * ordinal, so code can switch on an int; constants not listed keep the default 0.
 */
package com.linecorp.lorlevik.voip.push;

// Ordinal lookup tables for switches over CallState2 and CallAction.
final public class CallSwitchMappings {
    public static final int[] StateWhenMappings = new int[CallState2.values().length];
    public static final int[] WhenMappings;

    static {
        StateWhenMappings[CallState2.CONNECTING.ordinal()] = 1;
        StateWhenMappings[CallState2.INCOMING.ordinal()] = 2;
        StateWhenMappings[CallState2.ONGOING.ordinal()] = 3;
        int[] actionMappings = new int[CallAction.values().length];
        actionMappings[CallAction.ANSWER.ordinal()] = 1;
        actionMappings[CallAction.REJECT.ordinal()] = 2;
        actionMappings[CallAction.END.ordinal()] = 3;
        // Assigned only after all three entries are set.
        WhenMappings = actionMappings;
    }
}
