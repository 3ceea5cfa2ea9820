/*
 * Tests the plugin's start-up and shutdown: the log lines on enable and disable, the files it
 * writes and the three command labels. It also checks how a restart in the same folder keeps
 * stored scores, takes a default score edited on disk, and falls back to 10 when settings.yml is
 * not valid YAML. The leaderboard tests cover ranking, the Null places and the permission.
 */
package me.elvivio.points;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PointsPlusTest extends RunningPlugin {
    @Test
    void enableBindsTheCommandWritesTheFilesAndSetsTheDefaultScore() throws Exception {
        List<String> log = server.output;
        assertEquals("[INFO] *       Points+       *", log.get(1));
        // Log entries 6 to 8 follow the banner, and the value 10 is logged twice.
        assertEquals(List.of("[INFO] Writing Files.....", "[INFO] 10", "[INFO] 10"), log.subList(6, 9));
        assertEquals(10, file("settings.yml").get("Settings.defaultScore"));
        assertNotNull(file("config.yml").get("Points"));
        for (String label : List.of("pointsplus", "pplus", "points")) {
            assertNotNull(server.getPluginCommand(label), label);
        }
        server.disablePlugin();
        assertEquals("[INFO] Shutting Down", log.get(log.size() - 1));
    }

    @Test
    void restartKeepsStoredScoresTheConfiguredDefaultAndABrokenSettingsFile() throws Exception {
        Player steve = join("Steve", "pointsplus.set");
        run(steve, "Steve /pplus set Steve 0");
        File settings = new File(folder, "plugins/PointsPlus/settings.yml");
        // Edits the file on disk while the plugin runs; start() then builds a new server on the
        // same folder, which reads the edit.
        Files.writeString(settings.toPath(), "Settings:\n  defaultScore: 7\n");

        start();
        assertEquals(7, file("settings.yml").get("Settings.defaultScore"));
        steve = join("Steve");
        // Steve's stored 0 survives the restart, while Alex, who is new, gets the edited default
        // 7.
        assertEquals(List.of("§bYou have §f§l0 §bpoints", PLING), run(steve, "Steve /pplus"));
        assertEquals(List.of("§bYou have §f§l7 §bpoints", PLING), run(join("Alex"), "Alex /pplus"));

        // The unclosed bracket makes the file invalid YAML; the restart leaves the file as
        // written, and new players get 10.
        Files.writeString(settings.toPath(), "Settings:\n  defaultScore: [7\n");
        start();
        assertEquals("Settings:\n  defaultScore: [7\n", Files.readString(settings.toPath()));
        assertEquals(List.of("§bYou have §f§l10 §bpoints", PLING), run(join("Bob"), "Bob /pplus"));
    }

    @Test
    void leaderboardRanksByPointsWithNullForEmptyPlacesOnEveryCall() {
        Player steve = join("Steve", "pointsplus.leaderboard");
        Player alex = join("Alex", "pointsplus.admin");
        join("Bob");
        run(alex, "Alex /pplus give Alex 5");
        run(alex, "Alex /pplus give Bob 2");
        // Alex has 10 + 5 = 15.0 and Bob has 10 + 2 = 12.0, both ahead of Steve's stored text 10;
        // the two empty places read Null.
        List<String> expected = List.of("§3§lTop 5 Players:", "§bAlex: §f15.0", "§bBob: §f12.0", "§bSteve: §f10", "§bNull: §fNull",
                "§bNull: §fNull", PLING);
        assertEquals(expected, run(steve, "Steve /pplus leaderboard"));
        // Repeating the call must give exactly the same lines.
        assertEquals(expected, run(steve, "Steve /pplus leaderboard"));
        run(alex, "Alex /pplus set Steve 30");
        run(alex, "Alex /pplus set Bob 20");
        // After set, Steve's 30 beats Bob's 20 and Alex's 15.0, and it shows as typed, without .0.
        assertEquals("§bSteve: §f30", run(steve, "Steve /pplus leaderboard").get(1));
    }

    @Test
    void leaderboardNeedsItsPermissionAndTakesExtraWords() {
        Player steve = join("Steve");
        assertEquals(List.of(ERROR_PERM), run(steve, "Steve /pplus leaderboard"));
        Player alex = join("Alex", "pointsplus.leaderboard");
        // Words after leaderboard are ignored.
        assertEquals("§3§lTop 5 Players:", run(alex, "Alex /pplus leaderboard all").get(0));
        assertEquals("§3§lTop 5 Players:", run(alex, "Alex /pplus leaderboard all players").get(0));
    }
}
