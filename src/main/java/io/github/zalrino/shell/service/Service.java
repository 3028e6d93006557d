/*
 * Bundles what a runner needs for one service: the task to run, its output listener and its
 * readiness strategy.
 */
package io.github.zalrino.shell.service;

import io.github.zalrino.shell.output.OutputListener;
import io.github.zalrino.shell.output.service.ServiceReadyStrategy;
import io.github.zalrino.shell.task.ShellTask;

public interface Service<T> {

    ShellTask<T> getShellTask();

    OutputListener<T> getOutputListener();

    ServiceReadyStrategy getServiceReadyStrategy();
}
