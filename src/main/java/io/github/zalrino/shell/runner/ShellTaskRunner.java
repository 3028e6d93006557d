package io.github.zalrino.shell.runner;

import io.github.zalrino.shell.output.OutputListener;
import io.github.zalrino.shell.output.service.ServiceReadyStrategy;
import io.github.zalrino.shell.task.ShellTask;

/**
 * T is the process type the task wraps, for example Process; task and listener must share it.
 */
public interface ShellTaskRunner<T> {

    /**
     * Initializes process attached to provided task with attached OutputListener
     *
     * @param shellTask      task to invoke
     * @param outputListener for listening and publishing message
     * @param strategy       responsible for deciding if Service is started or not
     */
    void run(ShellTask<T> shellTask, OutputListener<T> outputListener, ServiceReadyStrategy strategy);

    /**
     * Stops process related to provided task and releases resources
     * used by them
     *
     * @param shellTask task related to process to stop
     */
    void stop(ShellTask<T> shellTask);

    /**
     * Stops all running processes and releases resources used by them
     */
    void stopAll();
}
