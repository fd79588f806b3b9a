/*
 * Contract mapping an adapter position to its label string.
 */
package fastscroll;

public interface LabelFormatter {
    String format(int position);
}
