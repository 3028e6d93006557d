package io.github.zalrino.shell.service;

/**
 * Responsible for running process with listener
 * It determinate when service is ready to use
 *
 */
public interface ProcessRunner extends ServiceRunner<Process> {
}
