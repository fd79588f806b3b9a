package reactive;

import operators.CreateOperation;

/** The source of a created stream (qr.b_2) as the picker's file creator writes it: execute() gets the emitter once subscribed. */
public interface Task2 extends hr.j_2<Object> {
    void execute(CreateOperation.Emitter emitter);

    @Override
    default void d(qr.b_2.a_2<Object> emitter) {
        execute(emitter);
    }
}
