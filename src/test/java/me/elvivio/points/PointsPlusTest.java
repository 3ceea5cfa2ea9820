package me.elvivio.points;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PointsPlusTest extends RunningPlugin {
    @Test
    void enableBindsTheCommandWritesTheFilesAndSetsTheDefaultScore() throws Exception {
        List<String> log = server.output;
        assertEquals("[INFO] *       Points+       *", log.get(1));
        assertTrue(log.indexOf("[INFO] 0") > 0 && log.indexOf("[INFO] 0") < log.indexOf("[INFO] 10"));
        assertEquals(10, file("settings.yml").get("Settings.defaultScore"));
        assertNotNull(file("config.yml").get("Points"));
        for (String label : List.of("pointsplus", "pplus", "points")) {
            assertNotNull(server.getPluginCommand(label), label);
        }
        server.disablePlugin();
        assertEquals("[INFO] Shutting Down", log.get(log.size() - 1));
    }

    @Test
    void restartKeepsStoredScoresAndLogsTheStoredDefaultBeforeWritingTen() throws Exception {
        Player steve = join("Steve", "pointsplus.set");
        run(steve, "Steve /pplus set Steve 0");
        Files.writeString(new File(folder, "plugins/PointsPlus/settings.yml").toPath(), "Settings:\n  defaultScore: 7\n");

        server = new Server(folder, true);
        server.enablePlugin();
        assertTrue(server.output.indexOf("[INFO] 7") < server.output.indexOf("[INFO] 10"));
        steve = join("Steve");
        assertEquals(List.of("§bYou have §f§l0 §bpoints", PLING), run(steve, "Steve /pplus"));
    }

    @Test
    void leaderboardShowsFivePlacesWithNullForEmptyOnes() {
        Player steve = join("Steve", "pointsplus.leaderboard");
        Player alex = join("Alex", "pointsplus.admin");
        run(alex, "Alex /pplus give Alex 5");
        assertEquals(List.of("§3§lTop 5 Players:", "§bAlex: §f15.0", "§bSteve: §f10", "§bNull: §fNull", "§bNull: §fNull",
                "§bNull: §fNull", PLING), run(steve, "Steve /pplus leaderboard"));
    }

    @Test
    void leaderboardNeedsItsPermissionAndTakesExtraWords() {
        Player steve = join("Steve");
        assertEquals(List.of(ERROR_PERM), run(steve, "Steve /pplus leaderboard"));
        Player alex = join("Alex", "pointsplus.leaderboard");
        assertEquals("§3§lTop 5 Players:", run(alex, "Alex /pplus leaderboard all").get(0));
        assertEquals("§3§lTop 5 Players:", run(alex, "Alex /pplus leaderboard all players").get(0));
    }
}
