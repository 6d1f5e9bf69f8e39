/*
 * Plugin entry point that sets up coin storage and user commands. On enable it copies the default
 * config and builds the connection, query helper and coin managers. It then opens the database,
 * creates the table only when a connection exists, binds eight commands and registers the
 * listeners. The public fields con, dbq, pmc, acm, tcm and pcm are shared with the command
 * executors through the plugin reference they receive. On join it creates the player's row, reads
 * their balance and schedules the configured join lines with that amount.
 */
package me.jay.coinshop;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import me.jay.coinshop.commands.defaultCommands.coinsLeaderboard;
import me.jay.coinshop.commands.defaultCommands.helpCommand;
import me.jay.coinshop.commands.defaultCommands.payCoins;
import me.jay.coinshop.commands.defaultCommands.shopCommand;
import me.jay.coinshop.commands.defaultCommands.viewCoins;
import me.jay.coinshop.commands.staffCommands.giveCoins;
import me.jay.coinshop.commands.staffCommands.reloadCommand;
import me.jay.coinshop.commands.staffCommands.takeCoins;
import me.jay.coinshop.database.connection;
import me.jay.coinshop.database.queries;
import me.jay.coinshop.listeners.menuListener;
import me.jay.coinshop.managers.addCoinsManager;
import me.jay.coinshop.managers.payCoinsManager;
import me.jay.coinshop.managers.permissionsManager;
import me.jay.coinshop.managers.takeCoinsManager;
import me.jay.coinshop.menus.PlayerMenuUtility;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class CoinShop extends JavaPlugin implements Listener {

    public permissionsManager pmc;

    /**
     * Set in onEnable and read by the command classes, which call GetDb on it to run their own
     * queries.
     */
    public connection con;

    public queries dbq;

    public takeCoinsManager tcm;

    public addCoinsManager acm;

    public payCoinsManager pcm;

    /**
     * Holds one menu helper per Player and is filled lazily by getPlayerMenuUtility. It is static,
     * and getPlayerMenuUtility only adds to it.
     */
    private static final HashMap<Player, PlayerMenuUtility> playerMenuUtilityMap = new HashMap<>();

    @Override
    public void onEnable() {
        startup();
        configuration();

        // These are built before InitDb runs; queries and the three coin managers are given the
        // plugin instance.
        con = new connection();
        dbq = new queries(this);
        pmc = new permissionsManager();
        acm = new addCoinsManager(this);
        tcm =new takeCoinsManager(this);
        pcm =new payCoinsManager(this);

        // A failed InitDb is only printed and enabling continues; the GetDb check below decides
        // whether the table is created.
        try {
            con.InitDb();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            // createTable runs only when GetDb returns a connection. Its own SQLException is
            // printed, while an SQLException thrown by GetDb aborts enabling as a
            // RuntimeException.
            if (con.GetDb() != null) {
                try {
                    dbq.createTable();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // Commands and listeners are registered only after the database setup above has finished.
        commands();
        listeners();

    }

    public void startup() {
        getLogger().info(ChatColor.DARK_GRAY + "["
                + ChatColor.GOLD + "CoinShops"
                + ChatColor.DARK_GRAY + "]"
                + ChatColor.YELLOW + "Plugin enabled.");
        getLogger().info(ChatColor.DARK_GRAY + "["
                + ChatColor.RED + "CoinShops"
                + ChatColor.DARK_GRAY + "]"
                + ChatColor.WHITE + "Coded by Nightfox, Thank you for choosing my plugin!");
    }

    public void configuration() {
        getConfig().options().copyDefaults();
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so
        // existing settings are kept.
        saveDefaultConfig();
    }

    public void commands() {
        // getCommand returns null for a name not declared in the plugin description, so each name
        // here must be declared. Every executor is given the plugin for its config and database
        // access.
        getCommand("csreload").setExecutor(new reloadCommand(this));
        getCommand("givecoins").setExecutor(new giveCoins(this));
        getCommand("coinshop").setExecutor(new shopCommand(this));
        getCommand("viewcoins").setExecutor(new viewCoins(this));
        getCommand("takecoins").setExecutor(new takeCoins(this));
        getCommand("paycoins").setExecutor(new payCoins(this));
        getCommand("coinshelp").setExecutor(new helpCommand(this));
        getCommand("coinstop").setExecutor(new coinsLeaderboard(this));
    }

    public void listeners() {
        // The plugin registers itself because it holds the onJoinEvent handler.
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new menuListener(), this);
    }

    @Override
    public void onDisable() {
        // Closes the connection that onEnable opened, before the shutdown lines are logged.
        con.CloseDb();
        getLogger().info(ChatColor.DARK_GRAY + "["
                + ChatColor.GOLD + "CoinShops"
                + ChatColor.DARK_GRAY + "]"
                + ChatColor.YELLOW + "Plugin disabled.");
        getLogger().info(ChatColor.DARK_GRAY + "["
                + ChatColor.GOLD + "CoinShops"
                + ChatColor.DARK_GRAY + "]"
                + ChatColor.YELLOW + "Database connection closed.");
    }

    /**
     * Creates the player object for the DB and schedules the join messages.
     * @param evt the join event
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoinEvent(PlayerJoinEvent evt) throws SQLException {
        // The row is created only when a connection exists. A failure is logged as severe and the
        // handler carries on.
        if (con.GetDb() != null) {
            try {
                dbq.createPlayer(evt.getPlayer());
            } catch (SQLException e) {
                getLogger().severe(Color("&8[&4CoinShop&8] &cUNABLE TO CREATE PLAYER. MESSAGE THE DEVELOPER."));
            }
        }
        // Reads the stored balance by UUID; if there is no row, coinsCount stays 0.
        if (dbq.doesPlayerExist(evt.getPlayer())) {
            PreparedStatement checkCoins = con.GetDb().prepareStatement("SELECT * FROM coinshop WHERE playerUUID=?");
            checkCoins.setString(1, evt.getPlayer().getUniqueId().toString());
            ResultSet checkCoinsRS = checkCoins.executeQuery();
            int coinsCount = 0;
            if (checkCoinsRS.next()) {
                coinsCount = checkCoinsRS.getInt("coins");
            }
            checkCoins.close();
            // Each line of the configured list becomes its own message with %amount% replaced. For
            // example, "You have %amount% coins" with 25 coins becomes "You have 25 coins".
            List<String> join_message = getConfig().getStringList("Auto-Send.User-Join");
            for (String jm : join_message) {
                jm = jm.replace("%amount%", String.valueOf(coinsCount));
                // A copy is needed because the lambda can only capture an effectively final
                // variable, and jm is reassigned above.
                String finalJm = jm;
                // 100 ticks is five seconds at the normal 20 ticks per second. Every line gets the
                // same delay, so all of them are sent on the same tick.
                Bukkit.getScheduler().scheduleSyncDelayedTask(this, () ->
                        evt.getPlayer().sendMessage(Color(finalJm)), 100L);
            }
        }
    }

    /**
     * Get the playerMenuUtility object for the player
     * @param p the player
     * @return the playerMenuUtility
     */
    public static PlayerMenuUtility getPlayerMenuUtility(Player p) {
        // Keyed by the Player object, so the first call creates and stores a utility and later
        // calls return that same instance.
        if (!(playerMenuUtilityMap.containsKey(p))) {
            PlayerMenuUtility playerMenuUtility = new PlayerMenuUtility(p);
            playerMenuUtilityMap.put(p, playerMenuUtility);
            return playerMenuUtility;
        } else {
            return playerMenuUtilityMap.get(p);
        }
    }

    /**
     * Turns & codes into section-sign colour codes, so "&cHi" becomes red text. It uses the
     * BungeeCord ChatColor, not the Bukkit one imported above.
     */
    private String Color(String s) {
        s = net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', s);
        return s;
    }
}
