/*
 * Answers PlaceholderAPI requests under the "pointsPlus" identifier from the plugin's config and
 * its leaderboard getters. Identifiers match case-insensitively. "player" reads the requester's
 * own Points entry, and the place name and place points identifiers ask PointsPlus for ranks one
 * to five. A request with no player gets an empty string.
 */
package me.elvivio.points;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PapiExpansion extends PlaceholderExpansion{
    private final PointsPlus plugin;

    public PapiExpansion(PointsPlus plugin) {
        this.plugin = plugin;
    }

    @Override
    @NotNull
    public String getAuthor() {
        return "Examplar";
    }

    @Override
    @NotNull
    public String getIdentifier() {
        return "pointsPlus";
    }

    @Override
    @NotNull
    public String getVersion() {
        return "1.1.2";
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String identifier) {
        FileConfiguration config = plugin.getConfig();
        if (player == null) {
            return "";
        }
        if (identifier.equalsIgnoreCase("player")) {
            // Null when this player has no entry under Points.
            return config.getString("Points." + player.getName());
        }
        // Each lower rank leaves out the players cached by the higher rank getters, so ranks
        // depend on which were requested before.
        if (identifier.equalsIgnoreCase("firstPlaceName")) {
            return plugin.getFirstPlaceName();
        }
        if (identifier.equalsIgnoreCase("secondPlaceName")) {
            return plugin.getSecondPlaceName();
        }
        if (identifier.equalsIgnoreCase("thirdPlaceName")) {
            return plugin.getThirdPlaceName();
        }
        if (identifier.equalsIgnoreCase("fourthPlaceName")) {
            return plugin.getFourthPlaceName();
        }
        if (identifier.equalsIgnoreCase("fifthPlaceName")) {
            return plugin.getFifthPlaceName();
        }
        // Points ranks keep their own cache of leaders, apart from the name ranks.
        if (identifier.equalsIgnoreCase("firstPlacePoints")) {
            return plugin.getFirstPlacePoints();
        }
        if (identifier.equalsIgnoreCase("secondPlacePoints")) {
            return plugin.getSecondPlacePoints();
        }
        if (identifier.equalsIgnoreCase("thirdPlacePoints")) {
            return plugin.getThirdPlacePoints();
        }
        if (identifier.equalsIgnoreCase("fourthPlacePoints")) {
            return plugin.getFourthPlacePoints();
        }
        if (identifier.equalsIgnoreCase("fifthPlacePoints")) {
            return plugin.getFifthPlacePoints();
        }
        // Null for an identifier not matched above.
        return null;
    }
}
