// Stand-in for the host program's static event facade; it reaches the listeners of the host's event manager.
package com.ur.util.event;

public final class EventNotificationService {
    private static EventManager eventManager = new EventManager();

    private EventNotificationService() {
    }

    /** The host hands its event manager in once, so both paths reach the same listeners. */
    public static void setEventManager(EventManager manager) {
        eventManager = manager;
    }

    public static <T> Subscription register(Object owner, Class<T> type, T listener) {
        return eventManager.addStrongListener(type, listener);
    }

    public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
        eventManager.fireEvent(type, strategy);
    }
}
