/*
 * Test configuration that is both the ShellArguments and the ScriptInfoProvider for bash on UNIX.
 */
package io.github.zalrino.shell;

import io.github.zalrino.os.OperatingSystem;
import io.github.zalrino.os.OperatingSystemDiscoveryStrategy;
import io.github.zalrino.shell.script.ScriptInfoProvider;

import java.io.File;

/**
 * Test caller: bash on UNIX, writing scripts into the given directory.
 */
public record Bash(File getScriptDirectory) implements ShellArguments, ScriptInfoProvider {

    public String getExecutor() {
        return "bash";
    }

    public String getExtension() {
        return "sh";
    }

    public String getExecutionArguments() {
        return "";
    }

    public String getVariableCommand() {
        return "export";
    }

    public OperatingSystemDiscoveryStrategy getOperatingSystemDiscoveryStrategy() {
        // A fixed OS, so OSBasedCommand fields use their Unix command on any host.
        return () -> OperatingSystem.UNIX;
    }

    public ShellArguments getShellArguments() {
        // One record plays both roles.
        return this;
    }
}
