package app.value;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of values that merges others into a copy (MiscHelpers.mergeValues).
 */
public final class Values {
  private final List<Object> items = new ArrayList<>();

  public Values builder() {
    Values copy = new Values();
    copy.items.addAll(items);
    return copy;
  }

  public Values add(Values other) {
    items.addAll(other.items);
    return this;
  }
}
