package functions;

/** RxJava's Function as the merged callbacks name it: apply() maps each value. */
public interface ValueMapper extends kr.c_2<Object, Object> {
    @Override
    Object apply(Object param);
}
