/*
 * Opens the system document picker for one or many openable files filtered by MIME type and
 * returns the chosen uris as a list. allowMultiple is fixed at construction and governs both
 * whether the picker allows multi-select and how parseResult reads the reply. Every outcome other
 * than RESULT_OK with a non-null intent yields an empty list, and a cancel is also logged when a
 * logger was given.
 */
package com.linecorp.lorlevik.picker.contract;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import ns.n_2;
import ns.s_2;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import android.app.Activity;

public final class DocumentPickerContract extends ActivityResultContract {
    public static final Companion Companion = new Companion();
    public final boolean allowMultiple;
    public final AnalyticsLogger listener;

    public DocumentPickerContract(boolean allowMultiple, AnalyticsLogger analyticsLogger) {
        this.allowMultiple = allowMultiple;
        this.listener = analyticsLogger;
    }

    @Override
    public final Intent createIntent(Context pickerHost, Object input) {
        String[] mimeTypes = (String[]) input;
        Intrinsics.checkNotNullParameter(pickerHost, "context");
        Intrinsics.checkNotNullParameter(mimeTypes, "input");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        if (this.allowMultiple) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        if (mimeTypes.length == 1 && mimeTypes[0].length() > 0) {
            intent.setType(mimeTypes[0]);
        } else if (mimeTypes.length > 1) {
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED) {
            AnalyticsLogger analyticsLogger = this.listener;
            if (analyticsLogger != null) {
                AnalyticsCategory documentPicker = AnalyticsCategory.DOCUMENT_PICKER;
                analyticsLogger.logCancel(documentPicker);
            }
        }
        List uris = EmptyList.INSTANCE;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            if (this.allowMultiple) {
                Companion.getClass();
                // In multi mode the picker may reply through getData, getClipData or both, so both
                // are read; with neither the list stays empty.
                if (intent.getClipData() != null || intent.getData() != null) {
                    // The set drops duplicates and keeps first-insertion order, getData first and
                    // then clip items in order: data A with clip items A, B gives A, B.
                    LinkedHashSet uniqueUris = new LinkedHashSet();
                    Uri data = intent.getData();
                    if (data != null) {
                        uniqueUris.add(data);
                    }
                    ClipData clipData = intent.getClipData();
                    if (clipData == null) {
                        uris = s_2.z1(uniqueUris);
                    } else {
                        IntRange until = RangesKt.until(0, clipData.getItemCount());
                        ArrayList arrayList = new ArrayList(n_2.P0(until, 10));
                        Iterator it = until.iterator();
                        while (it.hasNext()) {
                            arrayList.add(clipData.getItemAt(((IntIterator) it).nextInt()));
                        }
                        ArrayList<ClipData.Item> arrayList2 = arrayList;
                        ArrayList arrayList3 = new ArrayList();
                        Iterator<ClipData.Item> it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            arrayList3.add(Boolean.valueOf(uniqueUris.add(it2.next().getUri())));
                        }
                        uris = s_2.z1(uniqueUris);
                    }
                }
            } else {
                // In single mode only getData is read; a missing uri leaves the list empty.
                Uri data = intent.getData();
                if (data != null) {
                    uris = MediaUtils.listOfSingle(data);
                }
            }
        }
        return uris;
    }

    public static final class Companion {
    }
}
