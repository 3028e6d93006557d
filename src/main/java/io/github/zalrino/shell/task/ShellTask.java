/*
 * Adds the process object, its script and its error handler to Task.
 */
package io.github.zalrino.shell.task;

import io.github.zalrino.shell.error.ErrorHandler;
import io.github.zalrino.shell.script.Script;

/**
 * @see Task
 */
public interface ShellTask<T> extends Task {

    T getProcess();

    Script getScript();

    ErrorHandler getErrorHandler();
}
