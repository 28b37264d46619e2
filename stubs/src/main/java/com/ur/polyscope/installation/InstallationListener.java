// Stand-in for the host program's installation event listener.
package com.ur.polyscope.installation;

public interface InstallationListener {
    void onInstallationEvent(Event event);

    enum EventType {
        CHANGED
    }

    class Event {
        private final EventType type;

        public Event(EventType type) {
            this.type = type;
        }

        public EventType getType() {
            return type;
        }
    }
}
