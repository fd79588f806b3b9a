package model;

import com.google.gson.JsonElement;

public interface ValueConvertible<T> {

    /**
     * Builds the JsonElement form of this object.
     */
    JsonElement toElement();
}
