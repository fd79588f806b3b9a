package sticker.model;

/** One emoji pack, as the host's sticker repository lists them: its id and version. */
public final class MelderelPackage {
    public final String packageId;
    public final long packageVersion;

    public MelderelPackage(String packageId, long packageVersion) {
        this.packageId = packageId;
        this.packageVersion = packageVersion;
    }
}
