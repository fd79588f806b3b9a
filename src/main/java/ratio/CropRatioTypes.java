package ratio;

/**
 * Names of the crop screen's ratio types (MediaCropView's CROP_MODE values) as the edit log's
 * crop_ratio parameter carries them; 4:3 and 3:4 share one type, as do 16:9 and 9:16.
 */
public final class CropRatioTypes {
    private CropRatioTypes() {
    }

    public static String getName(int ratioType) {
        switch (ratioType) {
            case 1:
                return "original";
            case 2:
                return "free";
            case 3:
                return "1:1";
            case 4:
                return "4:3";
            case 5:
                return "16:9";
            default:
                return String.valueOf(ratioType);
        }
    }
}
