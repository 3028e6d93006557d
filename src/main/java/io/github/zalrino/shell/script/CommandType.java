package io.github.zalrino.shell.script;

/**
 * CD is used for switching directory and is required for invoking RUN
 * RUN is used to run process with or without arguments
 * VARIABLE is used to create variable e.g. in Windows set NAME=VALUE
 */
public enum CommandType {
    /**
     * Must come before RUN so the process runs in the intended directory.
     */
    CD,
    VARIABLE,
    RUN,
}
