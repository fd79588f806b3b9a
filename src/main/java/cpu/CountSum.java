package cpu;

import java.util.function.BiFunction;

/** Adds two core counts, for merging the cores of one frequency. */
public final class CountSum implements BiFunction<Integer, Integer, Integer> {
    @Override
    public Integer apply(Integer first, Integer second) {
        return first + second;
    }
}
