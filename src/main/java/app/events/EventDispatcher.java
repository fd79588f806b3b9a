/*
 * Wraps an event type and payload in an EditorEvent and passes it to bus, which other classes also
 * reach directly as a public field.
 */
package app.events;

public final class EventDispatcher {
    public final yr.b_2<app.editor.params.EditorEvent> bus =
        new yr.b_2<>();

    public final void post(app.editor.params.EditorEvent.Type type, Object payload) {
        app.editor.params.EditorEvent event = new app.editor.params.EditorEvent(type, payload);
        bus.a(event);
    }
}
