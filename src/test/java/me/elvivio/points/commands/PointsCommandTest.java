/*
 * Tests each /pplus subcommand as a player types it. It checks the messages and sounds sent back,
 * the permission each one needs, and the errors for a missing player, word or number. It also
 * checks what set, give, remove, reload and settings leave in config.yml and settings.yml. The
 * settings tests also walk the 27-slot menu that the command opens.
 */
package me.elvivio.points.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.elvivio.points.PointsPlus;
import me.elvivio.points.RunningPlugin;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class PointsCommandTest extends RunningPlugin {
    @Test
    void pplusTellsThePlayerTheirPoints() {
        Player steve = join("Steve");
        assertEquals(List.of("§bYou have §f§l10 §bpoints", PLING), run(steve, "Steve /pplus"));
    }

    @Test
    void helpListsTheCommandsThePlayerMayRun() {
        Player steve = join("Steve", "pointsplus.get");
        List<String> help = run(steve, "Steve /points help");
        assertEquals("§3§lPossible Commands:", help.get(0));
        // A clickable line ends in {click: ACTION command}, naming what a click does.
        assertEquals("§b/pplus §7(Tells you how many points you have) {click: RUN_COMMAND /pplus}", help.get(1));
        assertTrue(help.get(3).endsWith("{click: SUGGEST_COMMAND /pplus get [player]}"));
        // With only pointsplus.get the list has 5 lines; an admin gets 10, and the word help
        // matches in any case.
        assertEquals(5, help.size());
        Player admin = join("Admin", "pointsplus.admin");
        assertEquals(10, run(admin, "Admin /pplus HELP").size());
    }

    @Test
    void creditsNamesTheDeveloper() {
        Player steve = join("Steve");
        assertEquals(List.of("§bPoints+ developed by exampledev, IGN: exampledev42 (Contact discord: exampledev#0000)", PLING),
                run(steve, "Steve /pplus credits"));
    }

    @Test
    void getShowsThePointsOfTheOnlinePlayerANameStarts() {
        Player steve = join("Steve", "pointsplus.get");
        join("Alex");
        // al is no full name, so the player is found as the online name that starts with it, Alex.
        assertEquals(List.of("§f§lAlex §r§bhas §f§l10 §r§bpoints", PLING), run(steve, "Steve /pplus get al"));
    }

    @Test
    void getReportsAMissingPlayerPermissionOrWord() {
        Player steve = join("Steve", "pointsplus.get");
        Player alex = join("Alex");
        assertEquals("§c§l[ERROR] §r§7Player could not be found", run(steve, "Steve /pplus get Bob").get(0));
        // Without pointsplus.get, the refusal comes with the error sound.
        assertEquals(List.of(ERROR_PERM, DIDGERIDOO), run(alex, "Alex /pplus get Steve"));
        assertEquals("§c§l[ERROR] §r§7You must specify the player §7(/pplus get §8§l[player]§r§7)", run(steve, "Steve /pplus get").get(0));
        // One word more than get takes is refused.
        assertEquals("§c§l[ERROR] §r§7Too many arguments. Try /pplus help", run(steve, "Steve /pplus get Alex 5").get(0));
    }

    @Test
    void setStoresTheTextAsTypedAndSavesIt() throws Exception {
        Player steve = join("Steve", "pointsplus.set");
        // 1e2 is not turned into 100: the reply and config.yml both keep the text as typed.
        assertEquals(List.of("§bSuccessfully set §f§lSteve's §r§bpoints to §f§l1e2", PLING), run(steve, "Steve /pplus set Steve 1e2"));
        assertEquals("1e2", file("config.yml").get("Points.Steve"));
    }

    @Test
    void giveAddsAndSaves() throws Exception {
        Player steve = join("Steve", "pointsplus.give");
        assertEquals(List.of("§bSuccessfully gave §f§lSteve 5 §bpoints", PLING), run(steve, "Steve /pplus give Steve 5"));
        // The stored 10 plus 5 is saved as the number 15.0, no longer as text.
        assertEquals(15.0, file("config.yml").get("Points.Steve"));
    }

    @Test
    void removeSubtractsBelowZeroAndSaves() throws Exception {
        Player steve = join("Steve", "pointsplus.remove");
        assertEquals(List.of("§bSuccessfully removed §f§l15 §bpoints from §f§lSteve's §bscore", PLING), run(steve, "Steve /pplus remove Steve 15"));
        // 10 - 15 = -5.0, because nothing stops the score at zero.
        assertEquals(-5.0, file("config.yml").get("Points.Steve"));
    }

    @Test
    void setGiveAndRemoveRefuseWithoutPermissionPlayerOrNumber() throws Exception {
        Player admin = join("Admin", "pointsplus.admin");
        Player alex = join("Alex");
        for (String command : List.of("set", "give", "remove")) {
            // Each of the three commands is refused for no permission, a player who is not online,
            // a word that is no number, and a missing amount or player.
            assertEquals(ERROR_PERM, run(alex, "Alex /pplus " + command + " Alex 5").get(0));
            assertEquals("§c§l[ERROR] §r§7Player could not be found", run(admin, "Admin /pplus " + command + " Bob 5").get(0));
            assertEquals("§c§l[ERROR] §r§7Value is not a number. Try /pplus help", run(admin, "Admin /pplus " + command + " Alex ten").get(0));
            assertTrue(run(admin, "Admin /pplus " + command + " Alex").get(0).contains("You must specify the amount of points"), command);
            assertTrue(run(admin, "Admin /pplus " + command).get(0).contains("You must specify the player"), command);
        }
        // After all the refusals, Alex's score is still the text 10 from joining.
        assertEquals("10", file("config.yml").get("Points.Alex"));
    }

    @Test
    void reloadReadsConfigAgainForAdminsOnly() throws Exception {
        Player admin = join("Admin", "pointsplus.admin");
        Player alex = join("Alex", "pointsplus.settings");
        // Overwrites config.yml on disk, so reload must pick up 42 for Admin.
        Files.writeString(new File(folder, "plugins/PointsPlus/config.yml").toPath(), "Points:\n  Admin: '42'\n  Alex: '5'\n");
        assertEquals(List.of("§bReloaded configuration file", PLING), run(admin, "Admin /pplus reload"));
        assertEquals("42", PointsPlus.plugin.getConfig().getString("Points.Admin"));
        // pointsplus.settings is not enough to reload.
        assertEquals(List.of(ERROR_PERM), run(alex, "Alex /pplus reload"));
        run(admin, "Admin /pplus give Admin 1");
        join("Bob");
        // give works on the reloaded 42, so 42 + 1 = 43.0 is saved, and Bob's later join adds his
        // default beside it.
        assertEquals(43.0, file("config.yml").get("Points.Admin"));
        assertEquals("10", file("config.yml").get("Points.Bob"));
        // The leaderboard reads the reloaded scores too.
        assertEquals("§bAdmin: §f43.0", run(admin, "Admin /pplus leaderboard").get(1));
    }

    @Test
    void settingsOpensTheMenuWithTheDefaultScoreItem() {
        Player steve = join("Steve", "pointsplus.settings");
        assertTrue(run(steve, "Steve /pplus settings").get(0).startsWith("menu opened: \"§3§lSettings\" (27 slots)"));
        Inventory menu = steve.getOpenInventory().getTopInventory();
        for (int slot = 0; slot < 27; slot++) {
            // Slots 0 to 9 and 17 to 26 are panes, slot 13 is the dye, and 10 to 12 and 14 to 16
            // stay empty; for example, slot 9 is a pane and slot 10 is empty.
            Material expected = slot <= 9 || slot >= 17 ? Material.GRAY_STAINED_GLASS_PANE : slot == 13 ? Material.PURPLE_DYE : null;
            assertEquals(expected, menu.getItem(slot) == null ? null : menu.getItem(slot).getType(), "slot " + slot);
        }
        ItemMeta item = menu.getItem(13).getItemMeta();
        assertEquals("§f§lDefault Score: 10", item.getDisplayName());
        // The lore lines appear in the order they were added.
        assertEquals(List.of("§7Click: Set value", "§7Middle Click: Get info"), item.getLore());
    }

    @Test
    void settingsSetsTheDefaultAndMaxScoreThatNewPlayersGet() throws Exception {
        Player steve = join("Steve", "pointsplus.settings");
        assertEquals(List.of("§bSuccessfully set the default score to 20", PLING), run(steve, "Steve /pplus settings defaultScore 20"));
        assertEquals(List.of("§bSuccessfully set the max score to 99", PLING), run(steve, "Steve /pplus settings maxScore 99"));
        // maxScore is kept in settings.yml as text.
        assertEquals("99", PointsPlus.plugin.getSettingsConfig().getString("Settings.maxScore"));
        join("Alex");
        // A player who joins after the change gets the new default 20, stored as text.
        assertEquals("20", file("config.yml").get("Points.Alex"));
    }

    @Test
    void settingsRefusesABadNumberOrPermissionAndOpensTheMenuForOtherNames() {
        Player steve = join("Steve", "pointsplus.settings");
        assertEquals(List.of("§c§l[ERROR] §r§7That is not a number.", DIDGERIDOO), run(steve, "Steve /pplus settings defaultScore ten"));
        assertEquals(List.of("§c§l[ERROR] §r§7That is not a number.", DIDGERIDOO), run(steve, "Steve /pplus settings maxScore ten"));
        // The bad values leave the default at 10 and maxScore unset.
        assertEquals("10", PointsPlus.plugin.getDefaultScore());
        assertNull(PointsPlus.plugin.getSettingsConfig().get("Settings.maxScore"));
        // The key is matched by case: defaultscore is not defaultScore, so, like any other word,
        // it just opens the menu.
        assertTrue(run(steve, "Steve /pplus settings defaultscore 5").get(0).startsWith("menu opened"));
        assertTrue(run(steve, "Steve /pplus settings open").get(0).startsWith("menu opened"));
        Player alex = join("Alex");
        assertEquals(List.of(ERROR_PERM), run(alex, "Alex /pplus settings"));
    }

    @Test
    void theConsoleIsRefusedAndAnUnknownWordIsReported() {
        server.handle("console /pplus");
        // The console's reply goes through its own sender, which prefixes [console] in the output.
        assertEquals("[console] §cThis command is only executable by players", server.output.get(server.output.size() - 1));
        Player steve = join("Steve");
        for (String words : List.of("dance", "dance now", "dance now please")) {
            // One, two or three unknown words all give the same error.
            assertEquals(List.of("§c§l[ERROR] §r§7Unknown command. Try /points help", DIDGERIDOO), run(steve, "Steve /pplus " + words));
        }
    }
}
