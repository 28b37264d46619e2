// Stand-in for the host program's program script writer.
package com.ur.polyscope.scriptwriter;

public class ScriptWriter {
    private final StringBuilder script = new StringBuilder();

    public void appendLine(String line) {
        script.append(line).append('\n');
    }

    @Override
    public String toString() {
        return script.toString();
    }
}
