package app.core2;

/**
 * Declares no members; a concrete subclass must implement every listed interface.
 */
public abstract class BaseSheet implements xq.a_2, br.a_2.a_3, br.c_2.c_3, er.a_2 {
}
