/*
 * A sub-interface of i_2 with the same type parameter and no added members.
 */
package y;

public interface a0_2<T> extends i_2<T> {
}
