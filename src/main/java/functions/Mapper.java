package functions;

/** Maps one value to another: an RxJava function. */
public interface Mapper extends kr.c_2<Object, Object> {
}
