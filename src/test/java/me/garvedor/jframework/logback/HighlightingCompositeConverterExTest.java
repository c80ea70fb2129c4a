/*
 * Encodes one event per level with the encoder of the root logger's CONSOLE appender, and checks
 * that each line has the ANSI escape for that level's bold colour immediately before the level
 * name. Level.ALL stands in for any other level and expects bold default colour (39).
 */
package me.garvedor.jframework.logback;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.OutputStreamAppender;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import static org.junit.jupiter.api.Assertions.assertTrue;

class HighlightingCompositeConverterExTest {

    @Test
    void consoleColoursEachLevelAndAnyOtherBoldDefault() {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        Logger root = context.getLogger(Logger.ROOT_LOGGER_NAME);
        // The cast relies on the configured CONSOLE appender being an OutputStreamAppender.
        OutputStreamAppender<ILoggingEvent> console = (OutputStreamAppender<ILoggingEvent>) root.getAppender("CONSOLE");

        Map<Level, String> colours = Map.of(
                Level.ERROR, "1;31",
                Level.WARN, "1;33",
                Level.INFO, "1;34",
                Level.DEBUG, "1;36",
                Level.TRACE, "1;35",
                Level.ALL, "1;39");
        colours.forEach((level, colour) -> {
            LoggingEvent event = new LoggingEvent(getClass().getName(), root, level, "hello", null, null);
            String line = new String(console.getEncoder().encode(event), StandardCharsets.UTF_8);
            // For example, ERROR must appear as ESC, then "[1;31m", then "ERROR".
            assertTrue(line.contains("\u001b[" + colour + "m" + level), line);
        });
    }
}
