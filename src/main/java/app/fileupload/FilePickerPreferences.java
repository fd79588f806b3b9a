package app.fileupload;

import android.content.Context;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
import bt.f0_2;
import bt.o_2;
import bt.y_2;

public final class FilePickerPreferences {
    public static final Companion Companion;
    public static final ht.h_2<Object>[] delegatedProperties;
    /**
     * Key for the boolean setting stored under "video_upload_without_wifi".
     */
    public static final z3.d_2.a_2<Boolean> videoUploadWithoutWifiKey;
    public final Context context;
    public final y3.c_2 dataStore;

    public static final class Companion {
    }

    static {
        ht.h_2[] properties = new ht.h_2[1];
        y_2 property = new y_2(FilePickerPreferences.class);
        f0_2.a.getClass();
        properties[0] = property;
        delegatedProperties = properties;
        Companion = new FilePickerPreferences.Companion();
        videoUploadWithoutWifiKey = new z3.d_2.a_2<>("video_upload_without_wifi");
    }

    public FilePickerPreferences(Context context) {
        this.context = context;
        // Supplies the migration from the former shared preferences file.
        final class MigrationsProvider extends o_2 implements Function1 {
            public MigrationsProvider() {
                super(1);
            }

            @Override
            public final Object invoke(Object o1) {
                Intrinsics.checkNotNullParameter((Context) o1, "it");
                // The old file is read through the outer instance's context; the argument passed
                // in is only null-checked.
                return ak.a_2.n0(y3.i_2.a(FilePickerPreferences.this.context, "com.linecorp.lorlevik.file_picker"));
            }
        }
        // The data store is created once per instance with a fixed name and the migration above.
        this.dataStore = a5.e_2.O("com.linecorp.lorlevik.file_picker.datastore", null, new MigrationsProvider(), 10);
    }
}
