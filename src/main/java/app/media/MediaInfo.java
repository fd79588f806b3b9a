package app.media;

import com.linecorp.opengl.filter.vr.metadata.VrImageMetaData;

/**
 * Mutable record for one media item. All fields are public and written directly, so nothing here
 * checks or keeps them consistent.
 */
public final class MediaInfo {

    public long id;
    public int type;
    public String filePath;
    public long dateTaken;
    public long lastModified;
    public int width;
    public int height;
    public float rotation;
    public double latitude;
    public double longitude;
    public VrImageMetaData vrMetaData;
    public long duration;
    public long fileSize;
    public long extraId;
    public int flags;

    /**
     * Fills in the fields of this item, resets the rotation and sets the type to 1.
     *
     * @param id           The ID of the item.
     * @param latitude     The latitude of the item.
     * @param longitude    The longitude of the item.
     * @param dateTaken    The date the item was taken.
     * @param filePath     The file path of the item.
     * @param lastModified The last modified date of the item.
     * @param width        The width of the item.
     * @param height       The height of the item.
     */
    public final void populate(long id,
                               double latitude,
                               double longitude,
                               long dateTaken,
                               String filePath,
                               long lastModified,
                               int width,
                               int height) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateTaken = dateTaken;
        this.filePath = filePath;
        // populate always resets rotation to 0 and type to 1, whatever they held before. A caller
        // that needs another rotation must set it after this call.
        this.rotation = 0f;
        // populate never touches vrMetaData, so a reused instance keeps its earlier value.
        this.width = width;
        this.height = height;
        this.lastModified = lastModified;
        this.type = 1;
    }

    /**
     * Leaves out rotation, lastModified, latitude, longitude and vrMetaData.
     */
    @Override
    public final String toString() {
        return String.format(
                "id = %s, type = %s, dateTaken = %s, filePath = %s, width = %s, "
                        + "height = %s",
                this.id,
                this.type,
                this.dateTaken,
                this.filePath,
                this.width,
                this.height);
    }

}
