/*
 * Checks the plugin's PlaceholderAPI expansion through the PlaceholderAPI plugin that the test
 * server loads. It covers the player's own points, the names and points of the five leaderboard
 * places, and the answers for no player and for an unknown placeholder. A second test starts a
 * server without PlaceholderAPI to show the plugin still enables.
 */
package me.elvivio.points;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PapiExpansionTest extends RunningPlugin {
    @Test
    void placeholdersAnswerStoredPointsAndLeaderboardPlaces() {
        Player steve = join("Steve");
        Player alex = join("Alex", "pointsplus.give");
        run(alex, "Alex /pplus give Alex 5");
        PlaceholderAPIPlugin papi = (PlaceholderAPIPlugin) server.getPluginManager().getPlugin("PlaceholderAPI");
        assertEquals("10", papi.request(steve, "%pointsPlus_player%"));
        List<String> places = List.of("first", "second", "third", "fourth", "fifth");
        List<String> expected = List.of("Alex", "Steve", "Null", "Null", "Null", "15.0", "10", "Null", "Null", "Null");
        for (int i = 0; i < 10; i++) {
            // The first five rounds ask for names and the last five for points of the same places;
            // for example, i = 6 builds %pointsPlus_secondPlacePoints%, which must give "10".
            String placeholder = "%pointsPlus_" + places.get(i % 5) + (i < 5 ? "PlaceName%" : "PlacePoints%");
            assertEquals(expected.get(i), papi.request(steve, placeholder), placeholder);
        }
        // A null player gets an empty string, while an unknown parameter gets null.
        assertEquals("", papi.request(null, "%pointsPlus_player%"));
        assertNull(papi.request(steve, "%pointsPlus_unknown%"));
    }

    @Test
    void thePluginStartsWithoutPlaceholderApi() throws Exception {
        // Replaces the server started before the test, in the same folder, and gives it no
        // PlaceholderAPI plugin.
        server = new Server(folder, false);
        server.enablePlugin();
        assertTrue(server.output.contains("[INFO] Started Successfully! Have fun!"));
    }
}
