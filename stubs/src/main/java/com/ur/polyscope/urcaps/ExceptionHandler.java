// Stand-in for the host program's handler of exceptions thrown by plug-in code: logs them and lets the program go on.
package com.ur.polyscope.urcaps;

import com.ur.util.logging.Log;

public class ExceptionHandler {
    public void handleException(Throwable throwable, StackTraceElement caughtLocation, Class<?> culprit) {
        Log.error("Plug-in class " + culprit.getName() + " threw, caught at " + caughtLocation, throwable);
    }
}
