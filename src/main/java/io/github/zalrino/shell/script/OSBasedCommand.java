package io.github.zalrino.shell.script;

/**
 * Used for decide which command to run depending on current OS
 */
public interface OSBasedCommand {

    /**
     * One variant per OperatingSystem value; the discovered OS picks which is used.
     */
    String getWindowsCommand();

    String getMacCommand();

    String getUnixCommand();
}
