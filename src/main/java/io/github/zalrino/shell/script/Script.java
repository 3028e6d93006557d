/*
 * Script contract that exposes only its file; ScriptWriter.build returns one.
 */
package io.github.zalrino.shell.script;

import java.io.File;

/**
 * @see ScriptWriter
 */
public interface Script {

    File getFile();
}
