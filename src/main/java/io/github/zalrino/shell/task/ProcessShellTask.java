/*
 * Starts a script file as an operating-system process and stops it together with its child
 * processes. start builds the command line from ShellArguments, and the Process it creates is what
 * the runner publishes from and what stop destroys.
 */
package io.github.zalrino.shell.task;

import io.github.zalrino.shell.ShellArguments;
import io.github.zalrino.shell.error.ErrorHandler;
import io.github.zalrino.shell.script.Script;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a script with the interpreter of the given ShellArguments as a Java Process.
 */
public class ProcessShellTask implements ShellTask<Process> {

    private final Script script;
    private final ShellArguments shellArguments;
    private final ErrorHandler errorHandler;
    /**
     * Stays null until start runs, so getProcess returns null before it and stop needs start
     * first. A second start replaces the handle.
     */
    private Process process;

    public ProcessShellTask(Script script, ShellArguments shellArguments, ErrorHandler errorHandler) {
        this.script = script;
        this.shellArguments = shellArguments;
        this.errorHandler = errorHandler;
    }

    @Override
    public void start() {
        List<String> command = new ArrayList<>();
        command.add(shellArguments.getExecutor());
        // The execution arguments go in as one argument, without being split on spaces. For bash
        // with none, the command is bash followed by the script's absolute path.
        if (!shellArguments.getExecutionArguments().isEmpty()) {
            command.add(shellArguments.getExecutionArguments());
        }
        command.add(script.getFile().getAbsolutePath());
        try {
            // Stderr is merged into stdout, so the publisher's single reader sees error messages
            // as ordinary lines that the exclusion strategy can flag.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Destroys the script's children first, so that none keeps the output open.
     */
    @Override
    public void stop() {
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
    }

    @Override
    public Process getProcess() {
        return process;
    }

    @Override
    public Script getScript() {
        return script;
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
