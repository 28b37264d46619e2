// Stand-in for the host program's lookup of script generators, handed to preamble writers.
package com.ur.polyscope.scriptwriter;

public class ScriptGeneratorLookup {
}
