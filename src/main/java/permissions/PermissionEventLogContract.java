/*
 * Input for the single-permission contract, pairing the permission to request with an optional
 * analytics screen used when the denial dialog is logged. It has value semantics: equality, hash
 * and text come from both fields.
 */
package permissions;

import analytics2.AnalyticsCategory;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionEventLogContract {
    public final AnalyticsCategory dialogScreenType;
    public final PermissionType permissionType;

    public PermissionEventLogContract(PermissionType permissionType, AnalyticsCategory analyticsCategory) {
        Intrinsics.checkNotNullParameter(permissionType, "permissionType");
        this.permissionType = permissionType;
        this.dialogScreenType = analyticsCategory;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionEventLogContract)) {
            return false;
        }
        PermissionEventLogContract permissionEventLogContract = (PermissionEventLogContract) obj;
        // Both fields are compared by reference, and a null screen equals only another null
        // screen.
        return this.permissionType == permissionEventLogContract.permissionType && this.dialogScreenType == permissionEventLogContract.dialogScreenType;
    }

    public final int hashCode() {
        int hashCode = this.permissionType.hashCode() * 31;
        AnalyticsCategory analyticsCategory = this.dialogScreenType;
        // A null screen contributes 0, so the hash is then the permission type's hash times 31.
        return hashCode + (analyticsCategory == null ? 0 : analyticsCategory.hashCode());
    }

    public final String toString() {
        return "PermissionEventLogContract(permissionType=" + this.permissionType + ", dialogScreenType=" + this.dialogScreenType + ')';
    }
}
