/*
 * Handles /viewcoins. With no argument, a player sees their own balance; with a name, the sender
 * sees that online player's balance. Both paths read the coins column by UUID from the coinshop
 * table and use 0 when no row exists. The result fills a configured message that starts with the
 * plugin prefix.
 */
package me.jay.coinshop.commands.defaultCommands;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class viewCoins implements CommandExecutor {

    private final CoinShop plugin;

    public viewCoins(CoinShop plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("viewcoins")) {
            // One or more arguments select the target path, and any arguments after the name are
            // ignored.
            if(args.length < 1) {
                int coins = 0;
                try {
                    // The console has no coins of its own, so it must name a player.
                    if(!(sender instanceof Player player)) {
                        sender.sendMessage(Color(plugin.getConfig().getString("Plugin.Prefix") + " "
                                + plugin.getConfig().getString("Errors.InvalidArgument")
                                .replace("%correctcommand%", "/viewcoins (player)")));
                        return true;
                    }
                    PreparedStatement checkCoins = plugin.con.GetDb().prepareStatement("SELECT * FROM coinshop WHERE playerUUID=?");
                    // The row is chosen by UUID, not by name, so a player who changes their name
                    // still finds their balance.
                    checkCoins.setString(1, String.valueOf(player.getUniqueId()));
                    ResultSet rs = checkCoins.executeQuery();
                    // Only the first row is read; when no row exists, coins stays 0 and the player
                    // is shown 0.
                    if(rs.next()) {
                        coins = rs.getInt("coins");
                    }
                    // Closing the statement also closes its ResultSet under JDBC rules, and this
                    // happens before the reply is sent.
                    checkCoins.close();
                    String umessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                            + plugin.getConfig().getString("Messages.User-Based.View-Coins.User");
                    // For example, "You have %amount% coins" with 12 coins becomes "You have 12
                    // coins".
                    umessage = umessage.replace("%amount%", String.valueOf(coins));
                    player.sendMessage(Color(umessage));
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }

            } else {
                int coins = 0;
                try {
                    // Only online players resolve; an offline or misspelled name gives null.
                    Player target = Bukkit.getPlayer(args[0]);
                    if(target == null) {
                        sender.sendMessage(Color(plugin.getConfig().getString("Plugin.Prefix") + " "
                                + plugin.getConfig().getString("Errors.PlayerNotFound")));
                        return true;
                    }
                    // Same lookup as the own-balance path, keyed by the target's UUID.
                    PreparedStatement checkCoins = plugin.con.GetDb().prepareStatement("SELECT * FROM coinshop WHERE playerUUID=?");
                    checkCoins.setString(1, String.valueOf(target.getUniqueId()));
                    ResultSet rs = checkCoins.executeQuery();
                    if(rs.next()) {
                        coins = rs.getInt("coins");
                    }
                    checkCoins.close();
                    String tmessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                            + plugin.getConfig().getString("Messages.User-Based.View-Coins.Target");
                    // Both placeholders are filled, so a target named Sam with 40 coins turns
                    // "%target% has %amount%" into "Sam has 40".
                    tmessage = tmessage.replace("%target%", target.getName())
                            .replace("%amount%", String.valueOf(coins));
                    // The reply goes to the sender, who may be the console, not to the target.
                    sender.sendMessage(Color(tmessage));
                } catch (SQLException e) {
                    // An SQL error is rethrown unchecked, and Bukkit reports the command as
                    // failed.
                    throw new RuntimeException(e);
                }

            }
        }
        return true;
    }

    /**
     * Turns & codes into section-sign colour codes for both replies.
     */
    private String Color(String s) {
        s = ChatColor.translateAlternateColorCodes('&', s);
        return s;
    }
}
