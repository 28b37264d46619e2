// Stand-in for the host program's event subscription handle.
package com.ur.util.event;

public interface Subscription {
    Subscription NULL = () -> { };

    void dispose();
}
