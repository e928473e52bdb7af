package com.yourname.recipecreate;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ServerConsole;

class RecipeCreateXTest {
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ServerConsole server;

    /** Starts the stand-in server on the folder with the plug-in from the test class path. */
    private String start() throws Exception {
        output.reset();
        server = new ServerConsole(folder, getClass().getClassLoader(), new PrintStream(output, true, StandardCharsets.UTF_8));
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Plays the actions of the current player and returns what the server printed. */
    private String act(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    private String config() throws Exception {
        return Files.readString(new File(folder, "plugins/RecipeCreateX/config.yml").toPath());
    }

    @Test
    void startWritesDefaultConfigAndSetsTheCommandAndListeners() throws Exception {
        assertTrue(start().contains("Enabled RecipeCreateX"));
        assertTrue(config().contains("enable-usage-limits: true"));
        assertTrue(act("/recipecreate help").contains("===== RecipeCreateX Commands ====="));
        assertTrue(act("/recipecreate", "click 13", "show").contains("RecipeCreateX - Shapeless Recipe"));
        assertTrue(act("stop").contains("Server stopped"));
    }
}
