/*
 * Callback contract for tool I/O control changes; each Event carries whether control was granted,
 * revoked or requested.
 */
package com.ur.polyscope.io.internal.impl.tool.control;

public interface ToolIOControlServiceListener {

    void onToolIOControlServiceEvent(Event event);

    enum EventType {
        GRANTED, REVOKED, REQUESTED
    }

    class Event {
        final EventType type;

        public Event(EventType type) {
            this.type = type;
        }

        public EventType getType() {
            return type;
        }
    }
}
