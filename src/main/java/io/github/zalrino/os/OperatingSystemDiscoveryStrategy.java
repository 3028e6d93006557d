package io.github.zalrino.os;

/**
 * Should be used as root for all operating system discovery strategy
 */
public interface OperatingSystemDiscoveryStrategy {

    /**
     * Gets operating system based on implementation logic defined
     * by user
     *
     * @return Discovered OS
     */
    OperatingSystem getOS();
}
