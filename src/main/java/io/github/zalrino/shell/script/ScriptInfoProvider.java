package io.github.zalrino.shell.script;

import io.github.zalrino.os.OperatingSystemDiscoveryStrategy;
import io.github.zalrino.shell.ShellArguments;

import java.io.File;

/**
 * Supplies everything needed to produce and run a script on the current OS.
 */
public interface ScriptInfoProvider {

    /**
     * @return discovery strategy to find out
     * current operation system for running proper
     * command
     */
    OperatingSystemDiscoveryStrategy getOperatingSystemDiscoveryStrategy();

    /**
     * @return command for invoking interpreter and accord to
     * pass environment variables
     */
    ShellArguments getShellArguments();

    /**
     * @return directory where folder with all generated files for script
     * will be updated
     */
    File getScriptDirectory();
}
