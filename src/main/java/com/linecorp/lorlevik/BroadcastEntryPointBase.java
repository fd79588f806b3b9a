package com.linecorp.lorlevik;

/**
 * Member-less abstract type that only combines the three interfaces it implements.
 */
public abstract class BroadcastEntryPointBase implements
    rk.e_2, uk.c_2.b_2, wk.a_2 {
}
