/*
 * Message check built on MessageEquals with the fixed text PROCESS FINISHED.
 */
package io.github.zalrino.shell.output.messages;

public class ProcessFinished extends MessageEquals {
    public ProcessFinished() {
        super("PROCESS FINISHED");
    }
}
