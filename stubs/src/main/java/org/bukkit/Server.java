// Stand-in for the Minecraft server: it loads the plugin that plugin.yml on the class path names,
// with PlaceholderAPI's stand-in beside it when asked, and runs a console's actions, one a line.
// What players receive and what is logged is printed and kept in order in output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Logger logger = Logger.getAnonymousLogger();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;
    private JavaPlugin plugin;
    private boolean echo;
    public final List<String> output = new ArrayList<>();
    public final CommandSender console = message -> show("[console] " + message);

    public Server(File folder, boolean placeholderApi) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                show("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        if (placeholderApi) {
            pluginManager.add(new PlaceholderAPIPlugin());
        }
    }

    // Reads plugin.yml as from the plugin's jar, binds its commands and aliases, creates the class
    // that main: names and enables it.
    @SuppressWarnings("unchecked")
    public JavaPlugin enablePlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey().toLowerCase(), command);
            if (entry.getValue() != null && entry.getValue().get("aliases") != null) {
                for (String alias : (List<String>) entry.getValue().get("aliases")) {
                    commands.put(alias.toLowerCase(), command);
                }
            }
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        pluginManager.add(plugin);
        // Only onEnable is called here; Bukkit also calls the plugin's onLoad before enabling it.
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public void show(String line) {
        output.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, Arrays.asList(permissions));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    // Runs "label args..." as typed by the sender; false when no command has that label.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            return false;
        }
        // The executor's result is ignored, so a false return sends nothing here, unlike Bukkit,
        // which then sends the command's usage message when plugin.yml declares one.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public InventoryClickEvent click(Player player, int slot, ClickType click) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), player, slot, click);
        pluginManager.callEvent(event);
        return event;
    }

    // One console action: join, click, papi, or a command typed by a player or the console.
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].equals("join") && words.length > 1) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("click") && words.length == 4 && player != null && player.getOpenInventory() != null) {
            InventoryClickEvent event = click(player, Integer.parseInt(words[2]), ClickType.valueOf(words[3]));
            show("[" + player.getName() + "] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
        } else if (words[0].equals("papi") && words.length == 3
                && pluginManager.getPlugin("PlaceholderAPI") instanceof PlaceholderAPIPlugin papi) {
            show("[papi] " + words[2] + " -> " + papi.request(player, words[2]));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
            String commandLine = line.substring(line.indexOf('/') + 1);
            if (sender == null || !dispatchCommand(sender, commandLine)) {
                show("Unknown command or player: " + line);
            }
        } else {
            show("Not understood: " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), true);
        server.echo = true;
        server.enablePlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    server.handle(line);
                } catch (RuntimeException e) {
                    server.show("Error: " + e);
                }
            }
        }
        server.disablePlugin();
    }
}
