/*
 * Holds four static int arrays of fixed constants, with no logic around them; entries ascend
 * within each array.
 */
package app.resources;

public final class ResourceIds {
    /**
     * Holds 38 entries. final fixes only the array reference, so any caller can still reassign
     * elements, and the change is seen everywhere.
     */
    public static final int[] toolIds = {
            2130968650, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871,
            2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880,
            2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889,
            2130969046, 2130969047, 2130969049, 2130969055, 2130969056, 2130969057, 2130969061, 2130969062, 2130969063,
            2130969111, 2130969293, 2130969362, 2130969680
    };
    /**
     * Holds 2 entries; textIds holds 8 and colorIds holds 5.
     */
    public static final int[] pairIds = {
            2130968768, 2130969438
    };
    public static final int[] textIds = {
            2130969108, 2130969224, 2130969446, 2130969653, 2130969654, 2130969655, 2130969700,
            2130969701
    };
    public static final int[] colorIds = {
            2130968928,
            2130969458,
            2130969459,
            2130969460,
            2130969461
    };
}
