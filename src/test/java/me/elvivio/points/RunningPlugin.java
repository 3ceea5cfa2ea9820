/*
 * Base for the plugin tests. Before each test it starts a server in a fresh temporary folder and
 * enables the plugin. It gives helpers to join players, run console lines, and read the plugin's
 * saved YAML files from disk.
 */
package me.elvivio.points;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The plugin as the stand-in server loads it, in a new server folder for each test. */
public abstract class RunningPlugin {
    /**
     * Each sound the plugin plays shows up in the player's received list as one of these lines,
     * right after the message it goes with.
     */
    protected static final String PLING = "sound BLOCK_NOTE_BLOCK_PLING";
    protected static final String DIDGERIDOO = "sound BLOCK_NOTE_BLOCK_DIDGERIDOO";
    protected static final String ERROR_PERM = "§c§l[ERROR] §r§7You do not have permission to run that command";

    @TempDir
    protected File folder;
    protected Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, true);
        server.enablePlugin();
    }

    protected Player join(String name, String... permissions) {
        // trim drops the trailing space left when no permissions are given. Joining a name again
        // makes a new Player, so tests use the returned one.
        server.handle(("join " + name + " " + String.join(" ", permissions)).trim());
        return Bukkit.getPlayer(name);
    }

    // What the player received from one console line.
    protected List<String> run(Player player, String line) {
        // Only lines added by this console line are returned, and they are copied so later
        // messages don't change the list.
        int before = player.getReceived().size();
        server.handle(line);
        return new ArrayList<>(player.getReceived().subList(before, player.getReceived().size()));
    }

    /**
     * Loads the file fresh from disk, so a test sees what the plugin saved, not what it holds in
     * memory.
     */
    protected YamlConfiguration file(String name) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = new YamlConfiguration();
        config.load(new File(folder, "plugins/PointsPlus/" + name));
        return config;
    }
}
