package entity;

/** A stored entity type: the key the store's registry tables are kept under. */
public interface Entity {
}
