package source;

/**
 * The source of a picked item, as MediaItemHandler.createSource builds it for an item.
 */
public interface ItemSource {
}
