/*
 * Starts and stops single tasks, and stops every running task at once.
 */
package io.github.zalrino.shell.runner;

import io.github.zalrino.shell.task.Task;

/**
 * Starting and stopping tasks
 */
public interface TaskRunner {

    void run(Task task);

    void stop(Task task);

    void stopAll();
}
