package androidx.appcompat.widget;

public final class k0_2 {
    public boolean h;
    public boolean g;
    public int c;
    public int d;
    public int e;
    public int f;
    public int a;
    public int b;

    // Stores the given start/end and applies them to a/b, swapped when g is set;
    // Integer.MIN_VALUE leaves the current value unchanged.
    public final void a(int rawStart, int rawEnd) {
        // c and d keep the raw, unswapped values, and h records that a call was made.
        this.c = rawStart;
        this.d = rawEnd;
        this.h = true;
        if (this.g) {
            if (rawEnd != Integer.MIN_VALUE) {
                this.a = rawEnd;
            }
            if (rawStart != Integer.MIN_VALUE) {
                this.b = rawStart;
                return;
            }
            return;
        }
        if (rawStart != Integer.MIN_VALUE) {
            this.a = rawStart;
        }
        if (rawEnd != Integer.MIN_VALUE) {
            this.b = rawEnd;
        }
    }
}
