package reactive;

/** An RxJava Maybe under the name the host's sticker repository gives it. */
public abstract class Stream<T> extends hr.e_2<T> {
}
