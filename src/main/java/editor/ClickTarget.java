/*
 * Contract for any object whose getValue label PickerTsLogger stores under the clickTarget key.
 */
package editor;

public interface ClickTarget {
    public String getValue();

}
