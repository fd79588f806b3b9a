/*
 * Value object naming an upload job by a required id, an optional filename and optional JSON
 * params; equality, hashing and the text form are each derived from all three fields in the same
 * order.
 */
package app.fileupload;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DataUploadJob {
    public final String filename;
    public final String id;
    public final JSONObject params;

    /**
     * Only id is null-checked; filename and params may be null and are handled as such by equals
     * and hashCode.
     */
    public DataUploadJob(String id, String filename, JSONObject params) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.filename = filename;
        this.params = params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataUploadJob)) {
            return false;
        }
        DataUploadJob dataUploadJob = (DataUploadJob) obj;
        if (!Intrinsics.areEqual(this.id, dataUploadJob.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, dataUploadJob.filename)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.params, dataUploadJob.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0: with a null filename and null params the result is
        // id.hashCode() * 31 * 31.
        int result = this.id.hashCode() * 31;
        String filename = this.filename;
        int combined = (result + (filename == null ? 0 : filename.hashCode())) * 31;
        return combined + (this.params == null ? 0 : this.params.hashCode());
    }

    @Override public String toString() {
        return "DataUploadJob(id=" + this.id + ", filename=" + this.filename + ", params=" + this.params + ")";
    }
}
