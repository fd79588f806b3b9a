/*
 * Holds the options for a media picker request, which fromJson builds from a bridge JSON object
 * and which travels between components as a Parcelable. fromJson fills defaults for missing keys.
 * It returns null when type is missing or not matched, and when requestInfo is absent while
 * asBase64 is false. writeToParcel and ShowPickerParameterCreator.createFromParcel must handle the
 * fields in the same order, with a 0/1 int flag before each nullable nested value and before the
 * timeout. equals, hashCode and toString cover all twelve fields.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler

import android.os.Parcel
import android.os.Parcelable
import com.linecorp.lorlevik.util.getStringOrNull
import logging.AppLogger
import org.json.JSONObject

class ShowPickerParameter(
    val type: MediaSource2,
    val mimeTypeList: List<String>?,
    val maxFileCount: Int,
    val compressParam: CompressParam?,
    val maxSizeInBytes: Long,
    val maxDurationInSeconds: Int,

    val shouldSendAsBase64: Boolean,
    val shouldSendThumbnail: Boolean,

    val requestInfo: RequestInfo?,
    val shouldUploadInParallel: Boolean,
    val timeoutInSeconds: Int?,
    val previewOptions: PreviewOptions?,
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JSONObject에서 ShowPickerParameter 객체를 생성한다.
         */
        fun fromJson(parameters: JSONObject): ShowPickerParameter? {
            // A missing "type" key, or a value that getByValue cannot match, makes the whole parse
            // return null.
            val type = parameters.getStringOrNull("type")?.let { MediaSource2.getByValue(value = it) } ?: // 여기에 들어오는 "type"은 모두 MediaSource2입니다.
                return null
            val mimeTypeString = parameters.getStringOrNull("mimeType")
            // "image/png, image/jpeg" becomes ["image/png", "image/jpeg"]; empty entries are kept,
            // so "a,,b" gives ["a", "", "b"].
            val mimeType = mimeTypeString?.split(',')?.map { it.trim() }
            val multiple = parameters.optBoolean("multiple", false)
            // An explicit maxCount wins over multiple: {"multiple":true} gives 20,
            // {"multiple":true,"maxCount":5} gives 5, and {} gives 1.
            val maxFileCount = parameters.optInt("maxCount", if (multiple) 20 else 1)
            val compressParam = parameters.optJSONObject("compress")?.let { CompressParam.fromJson(it) }
            // When absent, the size and duration limits default to the largest value of their
            // type.
            val maxSizeInBytes = parameters.optLong("maxSize", Long.MAX_VALUE)
            val maxDurationInSeconds = parameters.optInt("maxDuration", Int.MAX_VALUE)

            val shouldSendAsBase64 = parameters.optBoolean("asBase64", false)
            val shouldSendThumbnail = parameters.optBoolean("thumbnail", false)

            val requestInfo = parameters.optJSONObject("requestInfo")?.let { RequestInfo.fromJson(it) }
            // Upload details are required unless the files are returned inline as Base64, so this
            // combination is rejected instead of being built.
            if (requestInfo == null && !shouldSendAsBase64) {
                AppLogger.logger.warn("RequestInfo should not be null when asBase64 is false")
                return null
            }

            // Parallel upload is on unless the caller sends "concurrency": false.
            val shouldUploadInParallel = parameters.optBoolean("concurrency", true)
            // The timeout is parsed from a string. A non-numeric value gives null, like a missing
            // one.
            val timeoutInSeconds = parameters.getStringOrNull("timeout")?.toIntOrNull()
            val previewOptions = parameters.optJSONObject("previewOptions")
                ?.let { PreviewOptions.fromJson(it) }
            return ShowPickerParameter(
                type = type,
                mimeTypeList = mimeType,
                maxFileCount = maxFileCount,
                compressParam = compressParam,
                maxSizeInBytes = maxSizeInBytes,
                maxDurationInSeconds = maxDurationInSeconds,
                shouldSendAsBase64 = shouldSendAsBase64,
                shouldSendThumbnail = shouldSendThumbnail,
                requestInfo = requestInfo,
                shouldUploadInParallel = shouldUploadInParallel,
                timeoutInSeconds = timeoutInSeconds,
                previewOptions = previewOptions,
            )
        }

        @JvmField
        val CREATOR = ShowPickerParameterCreator
    }

    object ShowPickerParameterCreator: Parcelable.Creator<ShowPickerParameter> {
        override fun createFromParcel(source: Parcel): ShowPickerParameter {
            return ShowPickerParameter(
                type = MediaSource2.valueOf(source.readString()!!),
                mimeTypeList = source.createStringArrayList(),
                maxFileCount = source.readInt(),
                compressParam = if (source.readInt() == 0) null else CompressParam.CREATOR.createFromParcel(source),
                maxSizeInBytes = source.readLong(),
                maxDurationInSeconds = source.readInt(),
                shouldSendAsBase64 = source.readInt() != 0,
                shouldSendThumbnail = source.readInt() != 0,
                requestInfo = if (source.readInt() == 0) null else RequestInfo.CREATOR.createFromParcel(source),
                shouldUploadInParallel = source.readInt() != 0,
                timeoutInSeconds = if (source.readInt() == 0) null else source.readInt(),
                previewOptions = if (source.readInt() != 0) PreviewOptions.CREATOR.createFromParcel(source) else null,
            )
        }

        override fun newArray(size: Int): Array<out ShowPickerParameter?> = arrayOfNulls(size)
    }

    /**
     * Nested values and the MIME list are compared by their own equals, so two instances built
     * from the same JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPickerParameter) return false
        if (type != other.type) return false
        if (mimeTypeList != other.mimeTypeList) return false
        if (maxFileCount != other.maxFileCount) return false
        if (compressParam != other.compressParam) return false
        if (maxSizeInBytes != other.maxSizeInBytes) return false
        if (maxDurationInSeconds != other.maxDurationInSeconds) return false
        if (shouldSendAsBase64 != other.shouldSendAsBase64) return false
        if (shouldSendThumbnail != other.shouldSendThumbnail) return false
        if (requestInfo != other.requestInfo) return false
        if (shouldUploadInParallel != other.shouldUploadInParallel) return false
        if (timeoutInSeconds != other.timeoutInSeconds) return false
        if (previewOptions != other.previewOptions) return false
        return true
    }

    /**
     * Each field is folded in with the multiplier 31; booleans count as 1 or 0 and null values as
     * 0, which keeps equal objects hashing equally.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (mimeTypeList?.hashCode() ?: 0)
        result = 31 * result + maxFileCount.hashCode()
        result = 31 * result + (compressParam?.hashCode() ?: 0)
        result = 31 * result + maxSizeInBytes.hashCode()
        result = 31 * result + maxDurationInSeconds.hashCode()
        result = 31 * result + (if (shouldSendAsBase64) 1 else 0)
        result = 31 * result + (if (shouldSendThumbnail) 1 else 0)
        result = 31 * result + (requestInfo?.hashCode() ?: 0)
        result = 31 * result + (if (shouldUploadInParallel) 1 else 0)
        result = 31 * result + (timeoutInSeconds?.hashCode() ?: 0)
        result = 31 * result + (previewOptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowPickerParameter(type=$type, mimeTypeList=$mimeTypeList, maxFileCount=$maxFileCount, compressParam=$compressParam, maxSizeInBytes=$maxSizeInBytes, maxDurationInSeconds=$maxDurationInSeconds, shouldSendAsBase64=$shouldSendAsBase64, shouldSendThumbnail=$shouldSendThumbnail, requestInfo=$requestInfo, shouldUploadInParallel=$shouldUploadInParallel, timeoutInSeconds=$timeoutInSeconds, previewOptions=$previewOptions)"
    }

    /**
     * The write order must match createFromParcel exactly; reordering or adding a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        // Android writes a null list as a marker that createStringArrayList reads back as null.
        dest.writeStringList(mimeTypeList)
        dest.writeInt(maxFileCount)
        if (compressParam == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            compressParam.writeToParcel(dest, flags)
        }
        dest.writeLong(maxSizeInBytes)
        dest.writeInt(maxDurationInSeconds)
        dest.writeInt(if (shouldSendAsBase64) 1 else 0)
        dest.writeInt(if (shouldSendThumbnail) 1 else 0)
        if (requestInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requestInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (shouldUploadInParallel) 1 else 0)
        // An Int? cannot be written as null directly, so a 0/1 flag comes first and the value
        // follows only when present.
        if (timeoutInSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeoutInSeconds)
        }
        if(previewOptions == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            previewOptions.writeToParcel(dest, flags)
        }
    }
}
