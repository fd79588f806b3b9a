package facade;

/**
 * The picker's presenter as its host sees it: what a picker controller's createFacade returns and
 * attach hands back to the activity. It counts as attached only once the permission check passed.
 */
public abstract class PickerItem {
    public boolean attached;
}
