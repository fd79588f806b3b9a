/*
 * Turns a parcelled list of per-class entries into a two-level map, class name to field name to
 * FastJsonResponse.Field, and writes that map back out in the same entry form. The constructor
 * fills the map, requires a root class name, then sets each field's j0 to this object, so all
 * fields share one owner. writeToParcel rebuilds the entries from the map, so their order follows
 * HashMap iteration rather than the order they arrived in.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.assetpacks.b1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import responseparcels.FieldMapParcelCreator;
import util.Preconditions;

public final class zan extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zan> CREATOR = new FieldMapParcelCreator();
    public final int X;
    public final HashMap<String, Map<String, FastJsonResponse.Field<?, ?>>> Y;
    public final String Z;

    /**
     * Each entry's Y becomes the class key and its Z list supplies field name and Field pairs; a
     * repeated class name replaces the earlier inner map, and a repeated field name keeps the last
     * Field put. An empty entry list gives an empty map.
     */
    public zan(int versionCode, String rootClassName, ArrayList entries) {
        this.X = versionCode;
        HashMap<String, Map<String, FastJsonResponse.Field<?, ?>>> fieldMaps = new HashMap<>();
        int size = entries.size();
        int index = 0;
        while (index < size) {
            zal entry = (zal) entries.get(index);
            index++;
            String className = entry.Y;
            HashMap<String, FastJsonResponse.Field<?, ?>> fields = new HashMap<>();
            ArrayList<zam> fieldEntries = entry.Z;
            Preconditions.checkNotNull(fieldEntries);
            int fieldCount = fieldEntries.size();
            for (int i = 0; i < fieldCount; i++) {
                zam fieldEntry = fieldEntries.get(i);
                fields.put(fieldEntry.Y, fieldEntry.Z);
            }
            fieldMaps.put(className, fields);
        }
        this.Y = fieldMaps;
        // The check runs after Y is filled, yet a null root name still aborts construction, so no
        // object with a null Z is ever returned.
        if (rootClassName == null) {
            throw new NullPointerException("null reference");
        }
        this.Z = rootClassName;
        // Point every field back to this parcel
        for (String className : this.Y.keySet()) {
            Map<String, FastJsonResponse.Field<?, ?>> fields = this.Y.get(className);
            for (String fieldName : fields.keySet()) {
                // This pass runs only after Y is complete, so every Field, in every class, is
                // linked to the finished object.
                fields.get(fieldName).j0 = this;
            }
        }
    }

    @Override
    public final String toString() {
        // Output is each class name followed by a colon and newline, then two-space-indented name
        // and value pairs that use each Field's own toString.
        StringBuilder sb = new StringBuilder();
        HashMap<String, Map<String, FastJsonResponse.Field<?, ?>>> fieldMaps = this.Y;
        for (String className : fieldMaps.keySet()) {
            sb.append(className);
            sb.append(":\n");
            Map<String, FastJsonResponse.Field<?, ?>> fields = fieldMaps.get(className);
            for (String fieldName : fields.keySet()) {
                sb.append("  ");
                sb.append(fieldName);
                sb.append(": ");
                sb.append(fields.get(fieldName));
            }
        }
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is kept and handed to C once the version, entries and root name
        // have all been written.
        int headerStart = b1_2.z(parcel, 20293);
        int version = this.X;
        b1_2.D(parcel, 1, 4);
        parcel.writeInt(version);
        // Each class is turned back into a zal from its inner map, the reverse of the flattening
        // done in the constructor.
        ArrayList entries = new ArrayList();
        HashMap<String, Map<String, FastJsonResponse.Field<?, ?>>> fieldMaps = this.Y;
        for (String className : fieldMaps.keySet()) {
            entries.add(new zal(className, fieldMaps.get(className)));
        }
        b1_2.y(parcel, 2, entries);
        b1_2.v(parcel, 3, this.Z);
        b1_2.C(parcel, headerStart);
    }
}
