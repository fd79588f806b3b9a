/*
 * Reads an array resource into a list of resource ids, using the given default for entries without
 * a resource id.
 */
package com.linecorp.line.common.ext;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypedArrayUtils {
    public static final List<Integer> getDrawableResourceIds(Context context, int drawableArrayResourceId, int defaultResourceId) {
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(drawableArrayResourceId);
        List<Integer> resourceIdList = toResourceIdList(obtainTypedArray, defaultResourceId);
        // Recycling comes only after the ids are read, since a recycled TypedArray must not be
        // used again.
        obtainTypedArray.recycle();
        return resourceIdList;
    }

    private static final List<Integer> toResourceIdList(TypedArray typedArray, int defaultResourceId) {
        ArrayList arrayList = new ArrayList(typedArray.length());
        int length = typedArray.length();
        for (int index = 0; index < length; index++) {
            // With a default of 0, an entry that is not a resource reference contributes 0 at its
            // index.
            arrayList.add(Integer.valueOf(typedArray.getResourceId(index, defaultResourceId)));
        }
        return CollectionsKt.toList(arrayList);
    }
}
