// Stand-in for the host program's event manager: listener lists per listener type.
package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventManager {
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();

    public synchronized <T> Subscription addStrongListener(Class<T> type, T listener) {
        listeners.computeIfAbsent(type, key -> new ArrayList<>()).add(listener);
        return () -> {
            synchronized (EventManager.this) {
                listeners.get(type).remove(listener);
            }
        };
    }

    public <T> void fireEvent(Class<T> type, NotificationStrategy<T> strategy) {
        List<Object> current;
        synchronized (this) {
            current = new ArrayList<>(listeners.getOrDefault(type, new ArrayList<>()));
        }
        for (Object listener : current) {
            strategy.notify(type.cast(listener));
        }
    }
}
