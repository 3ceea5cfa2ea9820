// Stand-in for PlaceholderAPI, the plugin: it keeps the registered expansions and hands a request
// for %<identifier>_<params>% to the expansion of that identifier.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPIPlugin implements Plugin {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");
    private final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    @Override
    public String getName() {
        return "PlaceholderAPI";
    }

    public boolean register(PlaceholderExpansion expansion) {
        return expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(), expansion) == null;
    }

    // The expansion's answer, or null when the text is no placeholder or no expansion has its identifier.
    public String request(Player player, String placeholder) {
        Matcher matcher = PLACEHOLDER.matcher(placeholder);
        PlaceholderExpansion expansion = matcher.matches() ? expansions.get(matcher.group(1).toLowerCase()) : null;
        return expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
    }
}
