// Stand-in for the host program's contract of components that write into each program's preamble.
package com.ur.polyscope.scriptwriter;

public interface PreambleScript {
    boolean canGenerateScriptCode();

    void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);
}
