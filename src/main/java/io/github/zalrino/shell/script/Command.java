package io.github.zalrino.shell.script;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies type of command and is also use as command
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Command {

    // Decides how the annotated field is turned into a script command.
    CommandType type();

    // Defaults to an empty string when no explicit command text is given.
    String value() default "";
}
