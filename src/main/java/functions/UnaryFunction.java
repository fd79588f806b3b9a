package functions;

/** A one-argument Kotlin function as the picker's lambdas write it: invoke maps the argument. */
public interface UnaryFunction extends at.l_2<Object, Object> {
    @Override
    Object invoke(Object p1);

    @Override
    default Object c(Object p1) {
        return invoke(p1);
    }
}
