/*
 * Chooses the ANSI foreground code that logback's colouring base class wraps around each pattern's
 * output, picking a bold colour by the event's log level so levels stand out in the console.
 */
package me.garvedor.jframework.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.pattern.color.ANSIConstants;
import ch.qos.logback.core.pattern.color.ForegroundCompositeConverterBase;

public class HighlightingCompositeConverterEx extends ForegroundCompositeConverterBase<ILoggingEvent> {

    @Override
    protected String getForegroundColorCode(ILoggingEvent iLoggingEvent) {
        Level level = iLoggingEvent.getLevel();
        // Fallback for levels with no case below, such as OFF or ALL: bold in the terminal's
        // default colour.
        String key = ANSIConstants.BOLD + ANSIConstants.DEFAULT_FG;
        switch (level.toInt()) {
            case Level.ERROR_INT -> key = ANSIConstants.BOLD + ANSIConstants.RED_FG; // ERROR: bold + red
            case Level.WARN_INT -> key = ANSIConstants.BOLD + ANSIConstants.YELLOW_FG; // WARN: bold + yellow
            case Level.INFO_INT -> key = ANSIConstants.BOLD + ANSIConstants.BLUE_FG; // INFO: bold + blue
            case Level.DEBUG_INT -> key = ANSIConstants.BOLD + ANSIConstants.CYAN_FG; // DEBUG: bold + cyan
            case Level.TRACE_INT -> key = ANSIConstants.BOLD + ANSIConstants.MAGENTA_FG; // TRACE: bold + magenta
        }
        return key;
    }

}
