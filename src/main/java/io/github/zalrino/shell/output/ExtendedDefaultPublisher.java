/*
 * Adapts the parent's two-argument publishing to the one-argument Publisher contract for Process.
 * The exclusion strategy passed in may be null.
 */
package io.github.zalrino.shell.output;

import io.github.zalrino.shell.output.messages.MessageExclusionStrategy;

import javax.annotation.Nullable;

/**
 * Publisher used for handling commands that are just Shell commands.
 */
public class ExtendedDefaultPublisher extends DefaultPublisher implements Publisher<Process> {
    public ExtendedDefaultPublisher(@Nullable MessageExclusionStrategy messageExclusionStrategy) {
        super(messageExclusionStrategy);
    }

    @Override
    public void startPublishing(Process process) {
        // The second argument is always true for this publisher.
        super.startPublishing(process, true);
    }
}
