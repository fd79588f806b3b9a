package model;

public interface ValueConvertible<T> {

    /**
     * Builds the ResponseBody form of this object.
     */
    ResponseBody toElement();
}
