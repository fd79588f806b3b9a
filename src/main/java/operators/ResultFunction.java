package operators;

/** RxJava's Function as the picker's mappers implement it: apply() maps a result. */
public interface ResultFunction extends kr.c_2<Object, Object> {
    @Override
    Object apply(Object value);
}
