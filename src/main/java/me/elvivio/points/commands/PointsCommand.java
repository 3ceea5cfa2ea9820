/*
 * Handles the points command for players. With no arguments it reports the sender's own score.
 * With one to three arguments it dispatches on the first argument to help, credits, leaderboard,
 * reload, settings, get, set, give or remove. Scores live in the plugin's main configuration under
 * the key "Points." plus the player's name, and every score write is followed by saveConfig. The
 * branch is chosen by argument count before the word is matched, so one word can act differently
 * at different lengths: "get" alone prints a usage error, while "get" plus a name looks up that
 * player.
 */
package me.elvivio.points.commands;

import java.util.ArrayList;

import me.elvivio.points.PointsPlus;
import me.elvivio.points.libraries.CC;
import me.elvivio.points.libraries.Gui;
import me.elvivio.points.libraries.Item;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps one mutable field, config, which every branch of onCommand reads and writes; the reload
 * branch replaces it, so later commands work on the freshly loaded configuration.
 */
public class PointsCommand implements CommandExecutor {
    /**
     * Read when this executor is constructed, so PointsPlus.plugin must already be assigned by
     * then, and read again after each reload.
     */
    FileConfiguration config = PointsPlus.plugin.getConfig();

    /**
     * Builds a 3-row, 27-slot inventory and opens it for p. The panes fill the top row (0-8), the
     * bottom row (18-26) and the side slots 9 and 17. That leaves 10-16 empty apart from the item
     * at slot 13, the middle of row 1 (1 × 9 + 4 = 13). The row count 3 passed to Gui matches the
     * 27-element array.
     */
    private void settingsMenu(Player p){
        ItemStack[] items = new ItemStack[27];
        // One ItemStack instance is placed in all twenty border slots, since every pane is meant
        // to look the same.
        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        ArrayList<String> fillerLore = new ArrayList<>();
        // The pane gets a single empty lore line and a one-space display name, so hovering over it
        // shows an apparently blank name instead of the item's default name.
        fillerLore.add("");
        fillerMeta.setLore(fillerLore);
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);

        items[0] = filler;
        items[1] = filler;
        items[2] = filler;
        items[3] = filler;
        items[4] = filler;
        items[5] = filler;
        items[6] = filler;
        items[7] = filler;
        items[8] = filler;
        items[9] = filler;
        items[17] = filler;
        items[18] = filler;
        items[19] = filler;
        items[20] = filler;
        items[21] = filler;
        items[22] = filler;
        items[23] = filler;
        items[24] = filler;
        items[25] = filler;
        items[26] = filler;

        // The menu is rebuilt on every call, so the label shows the default score returned by
        // getDefaultScore at the moment the menu opens.
        Item defaultScoreItem = new Item("&f&lDefault Score: " + PointsPlus.plugin.getDefaultScore(), Material.PURPLE_DYE, CC.translate("&7Click: Set value"));
        defaultScoreItem.AddLore(CC.translate("&7Middle Click: Get info"));
        items[13] = defaultScoreItem.getItem();

        Gui settingsMenu = new Gui("&3&lSettings", 3, items);
        settingsMenu.openGui(p);
    }

    /**
     * Prints the five ranked entries in order from the plugin's name and points getters, one chat
     * line each, then plays the success sound. It is reached from the one-, two- and
     * three-argument branches, and any extra arguments are ignored.
     */
    private void leaderboardCmd(Player p){
        p.sendMessage(CC.translate("&3&lTop 5 Players:"));
        p.sendMessage(CC.translate("&b" + PointsPlus.plugin.getFirstPlaceName() + ": &f" + PointsPlus.plugin.getFirstPlacePoints()));
        p.sendMessage(CC.translate("&b" + PointsPlus.plugin.getSecondPlaceName() + ": &f" + PointsPlus.plugin.getSecondPlacePoints()));
        p.sendMessage(CC.translate("&b" + PointsPlus.plugin.getThirdPlaceName() + ": &f" + PointsPlus.plugin.getThirdPlacePoints()));
        p.sendMessage(CC.translate("&b" + PointsPlus.plugin.getFourthPlaceName() + ": &f" + PointsPlus.plugin.getFourthPlacePoints()));
        p.sendMessage(CC.translate("&b" + PointsPlus.plugin.getFifthPlaceName() + ": &f" + PointsPlus.plugin.getFifthPlacePoints()));
        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get only this message and then reach the final
        // return true; no subcommand runs for them.
        if (!(sender instanceof Player)) {
            sender.sendMessage(CC.translate("&cThis command is only executable by players"));

        } else {
            Player p = (Player) sender;
            // Both error strings are translated on each call because several branches below share
            // them.
            String ERROR_PERM = CC.translate("&c&l[ERROR] &r&7You do not have permission to run that command");
            String ERROR_UNCM = CC.translate("&c&l[ERROR] &r&7Unknown command. Try /points help");

            // Argument counts of four or more match no case, so such commands do nothing and
            // return true without any message.
            switch (args.length) {
                case 0:
                    // config.getString returns null when the sender has no "Points." entry yet,
                    // and string concatenation then shows the word null in the message.
                    p.sendMessage(CC.translate("&bYou have &f&l" + config.getString("Points." + p.getName())) + CC.translate(" &bpoints"));
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                    break;
                case 1:
                    // The word is lower-cased so "HELP" and "Help" match here; the two- and
                    // three-argument branches get the same effect from equalsIgnoreCase.
                    switch (args[0].toLowerCase()) {
                        case "help": //help
                            // Plain header strings go in help and are sent with sendMessage.
                            // Clickable entries go in helpCommands and are sent through
                            // spigot().sendMessage. The two loops below send the header before any
                            // entry.
                            ArrayList<String> help = new ArrayList<>();
                            ArrayList<TextComponent> helpCommands = new ArrayList<>();

                            help.add(CC.translate("&3&lPossible Commands:"));
                            // RUN_COMMAND runs the command as soon as the line is clicked, which
                            // suits commands that need no arguments.
                            TextComponent points = new TextComponent(CC.translate("&b/pplus &7(Tells you how many points you have)"));
                            points.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                            points.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/pplus"));
                            helpCommands.add(points);

                            TextComponent pointsInfo = new TextComponent(CC.translate("&b/pplus credits &7(Gives you info on the plugin)"));
                            pointsInfo.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                            pointsInfo.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/pplus credits"));
                            helpCommands.add(pointsInfo);

                            // Each optional entry is listed only if the player holds
                            // "pointsplus.admin" or that subcommand's own node, the same test its
                            // execution branch applies. The help list therefore shows only what
                            // the player may run. Reload is admin-only and is not listed.
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.get")) {
                                TextComponent pointsGet = new TextComponent(CC.translate("&b/pplus get [player] &7(Lets you get the amount of points a player has)"));
                                pointsGet.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                // SUGGEST_COMMAND only places the text in the chat box, leaving
                                // the player to replace the bracketed placeholders before sending.
                                pointsGet.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/pplus get [player]"));
                                helpCommands.add(pointsGet);
                            }
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.set")) {
                                TextComponent pointsSet = new TextComponent(CC.translate("&b/pplus set [player] [points] &7(Lets you set the amount of points a player has)"));
                                pointsSet.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsSet.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/pplus set [player] [points]"));
                                helpCommands.add(pointsSet);

                            }
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.give")) {
                                TextComponent pointsGive = new TextComponent(CC.translate("&b/pplus give [player] [points] &7(Lets you give a player points)"));
                                pointsGive.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsGive.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/pplus give [player] [points]"));
                                helpCommands.add(pointsGive);
                            }
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.remove")) {
                                TextComponent pointsRemove = new TextComponent(CC.translate("&b/pplus remove [player] [points] &7(Lets you remove points from a player's score)"));
                                pointsRemove.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsRemove.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/pplus remove [player] [points]"));
                                helpCommands.add(pointsRemove);
                            }
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.leaderboard")) {
                                TextComponent pointsLeaderboard = new TextComponent(CC.translate("&b/pplus leaderboard &7(Shows top 5 players and their scores)"));
                                pointsLeaderboard.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsLeaderboard.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/pplus leaderboard"));
                                helpCommands.add(pointsLeaderboard);
                            }
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.settings")) {
                                TextComponent pointsSettings = new TextComponent(CC.translate("&b/pplus settings &7(Opens a menu to edit settings)"));
                                pointsSettings.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsSettings.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/pplus settings"));
                                helpCommands.add(pointsSettings);
                            }

                            for (String s : help) {
                                p.sendMessage(s);
                            }
                            for (TextComponent helpCommand : helpCommands) {
                                p.spigot().sendMessage(helpCommand);
                            }
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);


                            break;
                        // Credits has no permission check and is available to every player.
                        case "credits": //credits
                            p.sendMessage(CC.translate("&bPoints+ developed by exampledev, IGN: exampledev42 (Contact discord: exampledev#0000)"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                            break;
                        case "leaderboard":
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.leaderboard")) {
                                leaderboardCmd(p);
                            } else {
                                p.sendMessage(ERROR_PERM);
                            }

                            break;
                        // In the one-argument case, get, set, give and remove only print their
                        // usage error. No permission is checked until the full argument list is
                        // given.
                        case "get":
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the player &7(/pplus get &8&l[player]&r&7)"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            break;
                        case "set":
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the player &7(/pplus set &8&l[player]&r&7 [points])"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            break;
                        case "give":
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the player &7(/pplus give &8&l[player]&r&7 [points])"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            break;
                        case "remove":
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the player &7(/pplus remove &8&l[player]&r&7 [points])"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            break;
                        // Reload requires "pointsplus.admin" itself, with no separate node.
                        case "reload":
                            if (p.hasPermission("pointsplus.admin")) {
                                // JavaPlugin.reloadConfig loads a new configuration object, so the
                                // field is reassigned right after it. Without that step, later
                                // reads and writes would still go to the object loaded before the
                                // reload.
                                PointsPlus.plugin.reloadConfig();
                                config = PointsPlus.plugin.getConfig();
                                p.sendMessage(CC.translate("&bReloaded configuration file"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                            } else {
                                p.sendMessage(ERROR_PERM);
                            }

                            break;
                        case "settings":
                            if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.settings")) {
                                settingsMenu(p);
                            } else {
                                p.sendMessage(ERROR_PERM);
                            }

                            break;
                        default:
                            p.sendMessage(ERROR_UNCM);
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            break;
                    }
                    break;

                case 2:
                    if (args[0].equalsIgnoreCase("get")) {
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.get")) {

                            // Bukkit.getPlayer searches online players only and accepts a name
                            // prefix, so offline players take the "could not be found" path. The
                            // key is then built from p2.getName(), the full name, so "/pplus get
                            // Ste" reads "Points.Steve" when Steve is the match.
                            Player p2 = Bukkit.getPlayer(args[1]);
                            if (p2 == null) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Player could not be found"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            } else {
                                p.sendMessage(CC.translate("&f&l") + p2.getName() + CC.translate(" &r&bhas &f&l") + config.getString("Points." + p2.getName()) + CC.translate(" &r&bpoints"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                            }
                        } else {
                            p.sendMessage(ERROR_PERM);
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                        }
                    }else if(args[0].equalsIgnoreCase("set")){
                        p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the amount of points &7(/pplus set [player] &8&l[points]&r&7)"));
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                    }else if(args[0].equalsIgnoreCase("give")){
                        p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the amount of points &7(/pplus give [player] &8&l[points]&r&7)"));
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                    }else if(args[0].equalsIgnoreCase("remove")){
                        p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the amount of points &7(/pplus remove [player] &8&l[points]&r&7)"));
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                    }else if(args[0].equalsIgnoreCase("leaderboard")){
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.leaderboard")) {
                            leaderboardCmd(p);
                        } else {
                            p.sendMessage(ERROR_PERM);
                        }

                    }else if(args[0].equalsIgnoreCase("settings")){
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.settings")) {
                            settingsMenu(p);
                        } else {
                            p.sendMessage(ERROR_PERM);
                        }

                    }else{
                        p.sendMessage(ERROR_UNCM);
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                    }
                    break;

                case 3:
                    // Each of set, give and remove follows the same order: permission, then the
                    // target player must be online, then args[2] must parse as a float. A failure
                    // at any step sends its message and writes nothing.
                    if (args[0].equalsIgnoreCase("set")) {
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.set")) {
                            Player p2 = Bukkit.getPlayer(args[1]);
                            if (p2 == null) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Player could not be found"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            } else {
                                try {
                                    // The parse only validates args[2] and its result is
                                    // discarded. On NumberFormatException the method returns
                                    // false, leaving the config untouched.
                                    Float.parseFloat(args[2]);
                                } catch (NumberFormatException e) {
                                    p.sendMessage(CC.translate("&c&l[ERROR] &r&7Value is not a number. Try /pplus help"));
                                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                    return false;
                                }

                                // Set stores the typed text itself, not the parsed float, so
                                // "/pplus set Steve 5.50" saves the string "5.50". getString later
                                // returns that text unchanged.
                                config.set("Points." + p2.getName(), args[2]);
                                // saveConfig writes the change to disk at once, so a later reload
                                // keeps it.
                                PointsPlus.plugin.saveConfig();
                                p.sendMessage(CC.translate("&bSuccessfully set &f&l" + p2.getName() + "'s &r&bpoints to &f&l" + args[2]));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                            }
                        } else {
                            p.sendMessage(ERROR_PERM);
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                        }
                    }else if (args[0].equalsIgnoreCase("give")) {
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.give")) {
                            Player p2 = Bukkit.getPlayer(args[1]);
                            if (p2 == null) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Player could not be found"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            } else {
                                try {
                                    Float.parseFloat(args[2]);
                                } catch (NumberFormatException e) {
                                    p.sendMessage(CC.translate("&c&l[ERROR] &r&7Value is not a number. Try /pplus help"));
                                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                    return false;
                                }

                                // Give adds the parsed amount to the stored value and saves the
                                // result as a Float. For example, a stored "10" plus "2.5" saves
                                // 12.5, which getString later reads back as "12.5".
                                Float f = Float.parseFloat(args[2]);
                                // The current score is read as a string and parsed, so the
                                // target's entry must already hold text that Float.parseFloat
                                // accepts.
                                Float f2 = Float.parseFloat(config.getString("Points." + p2.getName()));
                                config.set("Points." + p2.getName(), f2 + f);
                                PointsPlus.plugin.saveConfig();
                                p.sendMessage(CC.translate("&bSuccessfully gave &f&l" + p2.getName() + " " + args[2] + " &bpoints"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                            }
                        } else {
                            p.sendMessage(ERROR_PERM);
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                        }
                    }else if (args[0].equalsIgnoreCase("remove")) {
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.remove")) {
                            Player p2 = Bukkit.getPlayer(args[1]);
                            if (p2 == null) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Player could not be found"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                            } else {
                                try {
                                    Float.parseFloat(args[2]);
                                } catch (NumberFormatException e) {
                                    p.sendMessage(CC.translate("&c&l[ERROR] &r&7Value is not a number. Try /pplus help"));
                                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                    return false;
                                }

                                // Remove subtracts with no lower bound, so a stored 3 minus 5
                                // saves -2.0.
                                Float f = Float.parseFloat(args[2]);
                                Float f2 = Float.parseFloat(config.getString("Points." + p2.getName()));
                                config.set("Points." + p2.getName(), f2 - f);
                                PointsPlus.plugin.saveConfig();
                                p.sendMessage(CC.translate("&bSuccessfully removed &f&l" + args[2] + " &bpoints from &f&l" + p2.getName() + "'s &bscore"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                            }
                        } else {
                            p.sendMessage(ERROR_PERM);
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                        }

                    }else if(args[0].equalsIgnoreCase("get")){
                        p.sendMessage(CC.translate("&c&l[ERROR] &r&7Too many arguments. Try /pplus help"));
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO,1 ,1);

                    }else if(args[0].equalsIgnoreCase("settings")){
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.settings")) {
                            // args[1] is matched case-sensitively, unlike the first argument.
                            // "defaultscore" therefore goes to the default branch and just opens
                            // the menu.
                            switch (args[1]) {
                                case "defaultScore":
                                    try {
                                        // The parse only validates. On failure, the break inside
                                        // the catch leaves the switch, so the setting below is not
                                        // written.
                                        Float.parseFloat(args[2]);
                                    }catch (Exception e){
                                        p.sendMessage(CC.translate("&c&l[ERROR] &r&7That is not a number."));
                                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                        break;
                                    }
                                    // Settings go to the separate configuration returned by
                                    // getSettingsConfig, not to the points config field, and are
                                    // stored as the typed string.
                                    PointsPlus.plugin.getSettingsConfig().set("Settings.defaultScore", args[2]);
                                    p.sendMessage(CC.translate("&bSuccessfully set the default score to " + args[2]));
                                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);


                                    break;
                                    // Same validate-then-store order as defaultScore, writing the
                                    // "Settings.maxScore" key instead.
                                    case "maxScore":
                                        try {
                                            Float.parseFloat(args[2]);
                                        }catch (Exception e){
                                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7That is not a number."));
                                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                            break;
                                        }
                                    PointsPlus.plugin.getSettingsConfig().set("Settings.maxScore", args[2]);
                                    p.sendMessage(CC.translate("&bSuccessfully set the max score to " + args[2]));
                                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

                                        break;

                                // Any other key in args[1] opens the settings menu instead of
                                // reporting an error.
                                default:
                                    settingsMenu(p);
                            }
                        } else {
                            p.sendMessage(ERROR_PERM);
                        }

                    } else if(args[0].equalsIgnoreCase("leaderboard")){
                        if (p.hasPermission("pointsplus.admin") || p.hasPermission("pointsplus.leaderboard")) {
                            leaderboardCmd(p);
                        } else {
                            p.sendMessage(ERROR_PERM);
                        }

                    } else{
                        p.sendMessage(ERROR_UNCM);
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);

                    }
                    break;
            }
        }

        // Every handled path reaches this return true, so Bukkit sends no usage text. Only a value
        // that is not a number returns false above.
        return true;
    }
}
