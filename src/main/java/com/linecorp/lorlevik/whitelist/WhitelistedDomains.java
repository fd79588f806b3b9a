/*
 * Gson model of a domain list stored under the JSON key "whitelistDomains". No constructor assigns
 * the field, so only deserialization fills it. The field stays null when that key is absent, and
 * equals, hashCode and toString all accept that null.
 */
package com.linecorp.lorlevik.whitelist;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WhitelistedDomains {
    @SerializedName("whitelistDomains")
    private List<String> domains;

    /**
     * Returns the stored list itself, which may be null, so callers must check for null.
     */
    public final List<String> getDomains() {
        return this.domains;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WhitelistedDomains) {
                WhitelistedDomains whitelistedDomains = (WhitelistedDomains) other;
                return Intrinsics.areEqual(this.domains, whitelistedDomains.domains);
            }
            return false;
        }
        return true;
    }

    /**
     * A null list hashes to 0, which is consistent with equals treating two null lists as equal.
     */
    public int hashCode() {
        List<String> list = this.domains;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "WhitelistedDomains(domains=" + this.domains + ")";
    }
}
