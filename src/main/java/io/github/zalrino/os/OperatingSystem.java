package io.github.zalrino.os;

/**
 * Used for deciding which OS program operate on
 */
public enum OperatingSystem {
    /**
     * Windows
     */
    WINDOWS,
    /**
     * Apple OS
     */
    MAC,
    /**
     * Any unix
     */
    UNIX
}
