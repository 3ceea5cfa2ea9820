/*
 * Tests join and menu-click handling. A first join stores the default score, and a rejoin keeps
 * the stored one. Every click tested in the settings menu is cancelled, and only left and middle
 * clicks on slot 13 do more.
 */
package me.elvivio.points.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import me.elvivio.points.RunningPlugin;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CoreListenerTest extends RunningPlugin {
    @Test
    void joinGivesANewPlayerTheDefaultScoreAndKeepsAStoredOne() throws Exception {
        Player steve = join("Steve", "pointsplus.set");
        assertEquals("10", file("config.yml").get("Points.Steve"));
        run(steve, "Steve /pplus set Steve 0");
        // Rejoining must not overwrite the 0 set while online with the default 10.
        join("Steve");
        assertEquals("0", file("config.yml").get("Points.Steve"));
    }

    @Test
    void leftClickOnTheDefaultScoreClosesTheMenuAndSuggestsTheCommand() {
        Player steve = join("Steve", "pointsplus.settings");
        run(steve, "Steve /pplus settings");
        // A left click closes the menu first, then suggests the command to type and plays the
        // pling.
        assertEquals(List.of("menu closed", "§b/pplus settings defaultScore [value] §7(The command to change the Default Score)"
                + " {click: SUGGEST_COMMAND /pplus settings defaultScore [value]}", PLING), run(steve, "click Steve 13 LEFT"));
        assertEquals("[Steve] click cancelled", server.output.get(server.output.size() - 1));
    }

    @Test
    void middleClickExplainsTheDefaultScoreAndOtherClicksOnlyCancel() {
        Player steve = join("Steve", "pointsplus.settings");
        run(steve, "Steve /pplus settings");
        for (String click : List.of("13 RIGHT", "0 LEFT", "11 LEFT")) {
            // A right click on the item, a pane at slot 0 and the empty slot 11 send nothing but
            // are still cancelled.
            assertEquals(List.of(), run(steve, "click Steve " + click));
            assertEquals("[Steve] click cancelled", server.output.get(server.output.size() - 1));
        }
        List<String> received = run(steve, "click Steve 13 MIDDLE");
        // Here the close is the second line received, not the first as with a left click.
        assertEquals("menu closed", received.get(1));
        assertEquals("[Steve] click cancelled", server.output.get(server.output.size() - 1));
    }
}
