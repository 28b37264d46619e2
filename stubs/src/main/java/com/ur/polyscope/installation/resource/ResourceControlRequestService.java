// Stand-in for the host program's registry where plug-ins register their resource controllers.
package com.ur.polyscope.installation.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ResourceControlRequestService {
    private final Map<Class<?>, List<Object>> controllers = new HashMap<>();

    public synchronized void register(Class<?> type, Object controller) {
        controllers.computeIfAbsent(type, key -> new ArrayList<>()).add(controller);
    }

    public synchronized Object[] getRequests(Class<?> type) {
        return controllers.getOrDefault(type, new ArrayList<>()).toArray();
    }
}
