package io.github.zalrino.shell.script;

/**
 * Used for writing script to file
 */
public interface ScriptWriter {

    /**
     * Writes the script to a file and returns it.
     */
    Script build();

}
