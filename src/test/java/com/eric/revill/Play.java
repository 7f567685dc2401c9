package com.eric.revill;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import standin.Game;

/**
 * Plays the stand-in game as a person does. Each test class runs in a JVM of its own (see mod/pom.xml),
 * holding at most one game; {@link #start} runs the start command again in another process.
 */
public final class Play {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Game game;

    /** The game of this JVM, started on a new run folder the first time. */
    public static Game game() {
        if (game == null) {
            PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override public void write(int b) {
                    OUT.write(b);
                    console.write(b);
                }
            }, true, StandardCharsets.UTF_8));
            try {
                game = new Game(Files.createTempDirectory("revill"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return game;
    }

    /** Runs console lines in this JVM's game; returns what they printed. */
    public static String run(String... lines) throws Exception {
        Game g = game();
        OUT.reset();
        for (String line : lines) g.run(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Runs the start command on the run folder with the lines as standard input; returns what it printed. */
    public static String start(Path runDir, String... lines) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-javaagent:" + System.getProperty("standin.agent"), "-cp", System.getProperty("java.class.path"),
                "standin.Game", "--run-dir", runDir.toString()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor(60, TimeUnit.SECONDS);
        return output;
    }
}
