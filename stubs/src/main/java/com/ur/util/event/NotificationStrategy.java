// Stand-in for the host program's event callback: how one listener is told of an event.
package com.ur.util.event;

public interface NotificationStrategy<T> {
    void notify(T listener);
}
