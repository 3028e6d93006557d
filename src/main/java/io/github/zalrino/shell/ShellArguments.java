package io.github.zalrino.shell;

/**
 * Represents initial command used to invoke command interpreter (bash, cmd)
 * Provides command used for set up variable in command interpreter
 */
public interface ShellArguments {

    /**
     * Command that starts the interpreter, such as bash or cmd.
     */
    String getExecutor();

    /**
     * File extension given to generated scripts for this interpreter.
     */
    String getExtension();

    String getExecutionArguments();

    /**
     * Used for declaring variable in command interpreter
     * (Like SET in Windows)
     *
     * @return command used to declare variable
     */
    String getVariableCommand();
}
