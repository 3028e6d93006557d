package io.github.zalrino.shell.task;

/**
 * Used to start and stopping processes eg bash or cmd.
 * Implementation of this Task are basically wrapper for sshj
 * or java process
 *
 */
public interface Task {

    /**
     * Begins the underlying process, for example bash or cmd.
     */
    void start();

    void stop();
}
