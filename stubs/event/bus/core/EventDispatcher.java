// Stand-in for the outside event bus (event.bus.core): listeners run by priority, highest first, until one consumes the event.
package event.bus.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();

    private record Entry(int priority, Event.Listener listener) {}

    private final Map<String, List<Entry>> listeners = new HashMap<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void addEventListener(String name, int priority, Event.Listener listener) {
        List<Entry> list = listeners.computeIfAbsent(name, k -> new ArrayList<>());
        int index = 0;
        while (index < list.size() && list.get(index).priority >= priority) index++;
        list.add(index, new Entry(priority, listener));
    }

    public void dispatchEvent(String name, Object data) {
        List<Entry> list = new ArrayList<>(listeners.getOrDefault(name, new ArrayList<>()));
        Event event = new Event(data);
        for (Entry entry : list) {
            entry.listener.onEvent(event);
            if (event.consumed) break;
        }
    }
}
