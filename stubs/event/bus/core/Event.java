// Stand-in for the outside event bus (event.bus.core): an event handed to listeners until one consumes it.
package event.bus.core;

public class Event {
    public final Object data;
    boolean consumed;

    Event(Object data) {
        this.data = data;
    }

    public void consume() {
        consumed = true;
    }

    public interface Listener {
        void onEvent(Event event);
    }
}
