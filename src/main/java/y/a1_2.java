package y;

import kotlin.Unit;

public final class a1_2 extends bt.o_2 implements at.a_2 {

    public final k_2<Object, p_2> Y;

    public a1_2(k_2<Object, p_2> target) {
        super(0);
        Y = target;
    }

    /**
     * Every call sets Y.c0 to false and returns Unit.INSTANCE.
     */
    @Override
    public final Object b() {
        Y.c0 = false;
        return Unit.INSTANCE;
    }
}
