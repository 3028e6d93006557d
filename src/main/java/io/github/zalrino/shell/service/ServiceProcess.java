package io.github.zalrino.shell.service;

/**
 * Class that allows to run process in background hand wait a while to make
 * sure that it is ready to use using ProcessRunner
 *
 */
public interface ServiceProcess extends Service<Process> {
}
