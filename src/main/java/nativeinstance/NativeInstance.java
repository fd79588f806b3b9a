/*
 * Immutable pair of a native address and the class it represents; address 0 marks a failed
 * creation.
 */
package nativeinstance;

public final class NativeInstance {
    public final Class representClass;
    public final long address;

    public NativeInstance(long address, Class representClass) {
        this.address = address;
        this.representClass = representClass;
    }

    @Override
    public final String toString() {
        return "NativeInstance{address=" + this.address + ", representClass=" + this.representClass + '}';
    }
}
