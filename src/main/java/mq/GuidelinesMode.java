package mq;

/**
 * When the crop window's guidelines show (com/naver/mei/sdk/image/cropper/CropImageOptions); only
 * the ordinal is parceled.
 */
public enum GuidelinesMode {
    ON
}
