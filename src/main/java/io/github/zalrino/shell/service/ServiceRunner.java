/*
 * Runs a service, generic over the process type the service holds.
 */
package io.github.zalrino.shell.service;

public interface ServiceRunner<T> {

    void run(Service<T> service);
}
