/*
 * Checks that the mod loads: its registry entries exist, its commands answer only operators, its
 * mixins take effect, and its config file is written and read back. The config test starts
 * separate game processes on a temporary folder through Play.start; the other tests use this JVM's
 * shared game.
 */
package com.eric.revill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    /**
     * Builds an identifier in the mod's namespace for the registry lookups.
     */
    private static class_2960 id(String path) {
        return new class_2960(RevillMod.MOD_ID, path);
    }

    @Test
    void modRegistersItsContent() {
        // The registry lookups need the mod's registration to have run, so the game is started
        // first.
        Play.game();
        for (String item : new String[] {"dedita", "dedita_roja", "dedita_rosa", "dedita_verde", "cajero_spawn_egg", "palitomagico", "mailbox"}) {
            assertTrue(class_7923.field_41178.method_10250(id(item)), item);
        }
        // mailbox must exist in a second registry as well, cajero in a third, and the three menu
        // ids in a fourth.
        assertTrue(class_7923.field_41175.method_10250(id("mailbox")));
        assertTrue(class_7923.field_41177.method_10250(id("cajero")));
        for (String type : new String[] {"atm_deposit", "mail_inbox", "mail_compose"}) {
            assertTrue(class_7923.field_41187.method_10250(id(type)), type);
        }
    }

    @Test
    void commandsAnswerOnlyOperators() throws Exception {
        assertTrue(Play.run("/revill status").contains("Evento activo: no"));
        // At permission level 0 /revill is not offered at all, so the parser reports it as
        // unknown.
        assertTrue(Play.run("op 0", "/revill status").contains("Unknown or incomplete command"));
        // Still at level 0, /dedsafio4 is accepted but each of these operator subcommands is
        // rejected as an argument.
        for (String command : new String[] {"coins add Player azul 5", "bunker set 0 0 0 5 5 5", "meteorites off"}) {
            assertTrue(Play.run("/dedsafio4 " + command).contains("Incorrect argument for command"), command);
        }
        // Puts back operator level 4 for the remaining tests in this JVM.
        Play.run("op 4");
    }

    @Test
    void mixinsApplyThroughTheAgent() {
        // Passes only when the mixin, applied through the java agent, makes this player inventory
        // call return 99.
        assertEquals(99, Play.game().player.method_31548().method_5444());
    }

    @Test
    void configIsWrittenWithDefaultsAndAnEditIsReadOnTheNextStart(@TempDir Path runDir) throws Exception {
        // A first start that only stops writes the config file with its defaults.
        Play.start(runDir, "stop");
        Path config = runDir.resolve("config/revill.json");
        String defaults = Files.readString(config);
        assertTrue(defaults.contains("\"durationSeconds\": 600"));
        // Only the duration text is replaced, so the rest of the file stays valid JSON.
        Files.writeString(config, defaults.replace("\"durationSeconds\": 600", "\"durationSeconds\": 42"));
        assertTrue(Play.start(runDir, "/revill config", "stop").contains("42"), "edited duration used");
        // The missing comma makes the file fail to parse, and the defaults, including 600 seconds,
        // are used instead.
        Files.writeString(config, "{\"durationSeconds\": 42 \"enabled\": true}");
        assertTrue(Play.start(runDir, "/revill config", "stop").contains("duration=600"), "a file that does not parse gives the defaults");
    }
}
