package me.elvivio.points;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.logging.Logger;

import me.elvivio.points.commands.PointsCommand;
import me.elvivio.points.listeners.CoreListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * Main plugin: registers the command, listener and optional placeholders, manages settings.yml,
 * and ranks online players by the points stored under "Points.<name>" in config.yml.
 */
public final class PointsPlus extends JavaPlugin {
    /**
     * "Null" marks an empty cache slot and is also returned when no player fills the place. Each
     * cached name is the score to beat on the next call.
     */
    private String firstPlaceName = "Null";
    private String secondPlaceName = "Null";
    private String thirdPlaceName = "Null";
    private String fourthPlaceName = "Null";
    private String fifthPlaceName = "Null";
    /**
     * These fields cache the leading player's name, not the score. Each getter returns the score
     * separately.
     */
    private String firstPlacePointsPlayer = "Null";
    private String secondPlacePointsPlayer = "Null";
    private String thirdPlacePointsPlayer = "Null";
    private String fourthPlacePointsPlayer = "Null";
    private String fifthPlacePointsPlayer = "Null";

    private static PointsPlus instance;
    public static PointsPlus plugin;

    public static PointsPlus getInstance(){
        return instance;
    }

    /**
     * Holds the config object at construction, and the new one after each reload. All point lookups
     * below read from it.
     */
    FileConfiguration config = this.getConfig();

    private File settingsFile;
    private FileConfiguration settingsConfig;
    // False when settings.yml could not be read; the file is then never saved over.
    private boolean settingsLoaded;

    Logger log = Bukkit.getLogger();

    @Override
    public void onEnable() {
        log.info("***********************");
        log.info("*       Points+       *");
        log.info("*     By Examplar     *");
        log.info("************************************************************");

        log.info("Initializing Variables...");
        // Set before the command and listener are registered, so getInstance() is non-null once
        // either can run.
        plugin = this;
        instance = this;

        log.info("Declaring Classes....");
        this.getCommand("pointsplus").setExecutor(new PointsCommand());
        this.getServer().getPluginManager().registerEvents(new CoreListener(),this);
        // The expansion is registered only when PlaceholderAPI is loaded.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
            new PapiExpansion(this).register();
        }

        log.info("Writing Files.....");
        // Leaves an existing config.yml untouched.
        saveDefaultConfig();
        createSettingsConfig();

        // Test Setting Settings Config
        log.info(settingsConfig.getString("Settings.defaultScore"));
        // Sets defaultScore to 10 only when settings.yml holds none; a configured value is kept.
        // The logs before and after show any change.
        if (settingsConfig.get("Settings.defaultScore") == null) {
            settingsConfig.set("Settings.defaultScore",10);
        }
        try {

            // Saves the Variable to the file, unless the file could not be read
            if (settingsLoaded) {
                this.settingsConfig.save(this.settingsFile);
            }
        }
        catch (IOException e) {

            // If saving fails, the value still applies in memory for this session.
            e.printStackTrace();
        }
        log.info(settingsConfig.getString("Settings.defaultScore"));

        log.info("Started Successfully! Have fun!");
        log.info("************************************************************");
    }

    // Return the loaded settings config
    public FileConfiguration getSettingsConfig(){
        return this.settingsConfig;
    }
    // Create the settings file, called at startup
    public void createSettingsConfig() {

        // Location and name of the file
        settingsFile = new File(this.getDataFolder(),"settings.yml");

        // Copies the default settings file if it doesn't exist yet
        if (!this.settingsFile.exists()) {

            // Creates the data folder first when it is missing. The bundled file is then copied
            // without replacing anything.
            this.settingsFile.getParentFile().mkdirs();
            this.saveResource("settings.yml",false);

        }

        // Creates a new Variable that holds the settings
        this.settingsConfig = new YamlConfiguration();

        // Loads the file into the variable
        try {

            // On a read or parse failure the trace is printed, settingsConfig stays empty and the
            // file is left as it is for the admin to mend.
            this.settingsConfig.load(this.settingsFile);
            this.settingsLoaded = true;

        }
        catch (IOException | InvalidConfigurationException e) {

            e.printStackTrace();
        }

    }

    // Return the player who is in first place on the leaderboard
    @NotNull
    public String getFirstPlaceName() {
        // Each player is compared with the best so far, which starts as the cached leader. With an
        // empty cache, the first player starts it. Ties keep the earlier name. A player with no
        // points entry throws NullPointerException, and a non-numeric value throws
        // NumberFormatException.
        String result = firstPlaceName;
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        for (int i = 0; i < players.size(); i++) {
            if (result.equalsIgnoreCase("Null")) { result = players.get(i).getName(); }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + players.get(i).getName()))) >
                    Float.parseFloat(Objects.requireNonNull(config.getString("Points." + result)))){
                result = players.get(i).getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        // Becomes the baseline for the next call and the exclusion for the lower places.
        this.firstPlaceName = result;
        return result;
    }
    // Return the player who is in second place on the leaderboard
    @NotNull
    public String getSecondPlaceName(){
        String result = secondPlaceName;
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlaceName.equalsIgnoreCase("Null")){
            // Drops the cached first-place player so they cannot also take second. Uses whatever
            // first place was last computed. If that player is offline, nothing is removed.
            players.remove(Bukkit.getPlayerExact(firstPlaceName));
        }
        for(int i = 0; i < players.size(); i++){
            if (result.equalsIgnoreCase("Null")) { result = players.get(i).getName(); }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + players.get(i).getName()))) >
                    Float.parseFloat(Objects.requireNonNull(config.getString("Points." + result)))){
                result = players.get(i).getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.secondPlaceName = result;
        return result;
    }
    // Return the player who is in third place on the leaderboard
    @NotNull
    public String getThirdPlaceName(){
        String result = thirdPlaceName;
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlaceName));
        }
        // Higher places are excluded by their cached names, so each must have been computed before
        // this one.
        if (!secondPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(secondPlaceName));
        }
        for(int i = 0; i < players.size(); i++){
            if (result.equalsIgnoreCase("Null")) { result = players.get(i).getName(); }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + players.get(i).getName()))) >
                    Float.parseFloat(Objects.requireNonNull(config.getString("Points." + result)))){
                result = players.get(i).getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.thirdPlaceName = result;
        return result;
    }
    // Return the player who is in fourth place on the leaderboard
    @NotNull
    public String getFourthPlaceName(){
        String result = fourthPlaceName;
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlaceName));
        }
        if (!secondPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(secondPlaceName));
        }
        if (!thirdPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(thirdPlaceName));
        }
        for(int i = 0; i < players.size(); i++){
            if (result.equalsIgnoreCase("Null")) { result = players.get(i).getName(); }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + players.get(i).getName()))) >
                    Float.parseFloat(Objects.requireNonNull(config.getString("Points." + result)))){
                result = players.get(i).getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.fourthPlaceName = result;
        return result;
    }
    // Return the player who is in fifth place on the leaderboard
    @NotNull
    public String getFifthPlaceName(){
        String result = fifthPlaceName;
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlaceName));
        }
        if (!secondPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(secondPlaceName));
        }
        if (!thirdPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(thirdPlaceName));
        }
        if (!fourthPlaceName.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(fourthPlaceName));
        }
        for(int i = 0; i < players.size(); i++){
            if (result.equalsIgnoreCase("Null")) { result = players.get(i).getName(); }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + players.get(i).getName()))) >
                    Float.parseFloat(Objects.requireNonNull(config.getString("Points." + result)))){
                result = players.get(i).getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.fifthPlaceName = result;
        return result;
    }

    // Return the points of the player who is in first on the leaderboard
    @NotNull
    public String getFirstPlacePoints(){
        String result = config.getString("Points." + firstPlacePointsPlayer);
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        // Stays the cached player when nobody beats them, so the cache is kept for the next call.
        String playerName = firstPlacePointsPlayer;
        for(Player player : players){
            if (playerName.equalsIgnoreCase("Null")){
                // Null when this player has no points entry. The check below turns that into
                // "Null".
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + player.getName())))
                    > Float.parseFloat(Objects.requireNonNull(config.getString("Points." + playerName)))){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        // Caches the player's name while returning their points. Lower places exclude players by
        // this name.
        this.firstPlacePointsPlayer = playerName;
        return result;
    }
    // Return the points of the player who is in second on the leaderboard
    @NotNull
    public String getSecondPlacePoints(){
        String result = config.getString("Points." + secondPlacePointsPlayer);
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        // Excludes the player cached by the first-place points lookup, which is tracked apart from
        // the name leaderboard.
        if (!firstPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlacePointsPlayer));
        }
        String playerName = secondPlacePointsPlayer;
        for(Player player : players){
            if (playerName.equalsIgnoreCase("Null")){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + player.getName())))
                    > Float.parseFloat(Objects.requireNonNull(config.getString("Points." + playerName)))){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.secondPlacePointsPlayer = playerName;
        return result;
    }
    // Return the points of the player who is in third on the leaderboard
    @NotNull
    public String getThirdPlacePoints(){
        String result = config.getString("Points." + thirdPlacePointsPlayer);
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlacePointsPlayer));
        }
        if (!secondPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(secondPlacePointsPlayer));
        }
        String playerName = thirdPlacePointsPlayer;
        for(Player player : players){
            if (playerName.equalsIgnoreCase("Null")){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + player.getName())))
                    > Float.parseFloat(Objects.requireNonNull(config.getString("Points." + playerName)))){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.thirdPlacePointsPlayer = playerName;
        return result;
    }
    // Return the points of the player who is in fourth on the leaderboard
    @NotNull
    public String getFourthPlacePoints(){
        String result = config.getString("Points." + fourthPlacePointsPlayer);
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlacePointsPlayer));
        }
        if (!secondPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(secondPlacePointsPlayer));
        }
        if (!thirdPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(thirdPlacePointsPlayer));
        }
        String playerName = fourthPlacePointsPlayer;
        for(Player player : players){
            if (playerName.equalsIgnoreCase("Null")){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + player.getName())))
                    > Float.parseFloat(Objects.requireNonNull(config.getString("Points." + playerName)))){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.fourthPlacePointsPlayer = playerName;
        return result;
    }
    // Return the points of the player who is in fifth on the leaderboard
    @NotNull
    public String getFifthPlacePoints(){
        String result = config.getString("Points." + fifthPlacePointsPlayer);
        ArrayList<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (!firstPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(firstPlacePointsPlayer));
        }
        if (!secondPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(secondPlacePointsPlayer));
        }
        if (!thirdPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(thirdPlacePointsPlayer));
        }
        if (!fourthPlacePointsPlayer.equalsIgnoreCase("Null")){
            players.remove(Bukkit.getPlayerExact(fourthPlacePointsPlayer));
        }
        String playerName = fifthPlacePointsPlayer;
        for(Player player : players){
            if (playerName.equalsIgnoreCase("Null")){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
            else if (Float.parseFloat(Objects.requireNonNull(config.getString("Points." + player.getName())))
                    > Float.parseFloat(Objects.requireNonNull(config.getString("Points." + playerName)))){
                result = config.getString("Points." + player.getName());
                playerName = player.getName();
            }
        }
        if (result == null){
            result = "Null";
        }
        this.fifthPlacePointsPlayer = playerName;
        return result;
    }

    // Get the default starting score
    @NotNull
    public String getDefaultScore(){
        // getString turns a stored number into text, so a stored 10 reads as "10".
        String defaultScore = settingsConfig.getString("Settings.defaultScore");
        if (defaultScore == null){
            defaultScore = "0";
        }
        return defaultScore;
    }
    // Reloads config.yml; the lookups above then read the new config object
    @Override
    public void reloadConfig() {
        super.reloadConfig();
        config = getConfig();
    }

    // Change the default starting score
    public void setDefaultScore(String value){
        // Changes only the in-memory settings. Nothing here saves settings.yml.
        settingsConfig.set("Settings.defaultScore",value);
    }





    @Override
    public void onDisable() {
        log.info("Shutting Down");
    }
}
