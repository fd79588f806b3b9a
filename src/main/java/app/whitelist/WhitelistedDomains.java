/*
 * Gson-mapped value holding the list of domains read from the JSON key whitelistDomains, with
 * equality, hashing and text form all based on that list.
 */
package app.whitelist;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class WhitelistedDomains {
  @com.google.gson.annotations.SerializedName("whitelistDomains")
  private List<String> domains;

  public final List<String> getDomains() {
    return this.domains;
  }

  @Override
  public final boolean equals(Object other) {
    // The same instance is equal at once; otherwise the other must be this type with a list that
    // Intrinsics.areEqual finds equal, which also treats two nulls as equal.
    if (this != other) {
      if (other instanceof WhitelistedDomains) {
        WhitelistedDomains that = (WhitelistedDomains)other;
        if (Intrinsics.areEqual(this.domains, that.domains)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    return this.domains.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("WhitelistedDomains(domains=");
    builder.append(this.domains);
    builder.append(")");
    return builder.toString();
  }
}
