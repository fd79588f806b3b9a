package app.gallery.folder;

/**
 * Its b override builds a new ShowTooltipListener, an inner object of the given box, on every
 * call.
 */
public final class ItemCallbackFactory extends bt.o_2 implements at.a_2 {
    public final SelectedItemsBox host;

    public ItemCallbackFactory(SelectedItemsBox selectedItemsBox) {
        super(0);

        host = selectedItemsBox;
    }

    @Override
    public final Object b() {

        return host.new ShowTooltipListener();
    }
}
