/*
 * Changes a player's stored coins and tells those involved. addCoins and takeCoinsManager both go
 * through changeCoins, which adds a signed amount in one UPDATE, and through tell, which builds
 * both messages from the config; payCoinsManager reuses changeCoins for each side of a payment.
 */
package me.jay.coinshop.managers;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class addCoinsManager {

    private final CoinShop plugin;

    public addCoinsManager(CoinShop plugin) {
        this.plugin = plugin;
    }

    public void addCoins(CommandSender sender, Player target, int amount) {
        changeCoins(target, amount);
        tell(sender, target, amount, "Give-Coins");
    }

    // Adds amount to the target's coins; a negative amount takes them.
    public void changeCoins(Player target, int amount) {
        try {
            PreparedStatement stmt = plugin.con.GetDb().prepareStatement(
                    "UPDATE coinshop SET coins = coins + ? WHERE playerUUID=?");
            stmt.setInt(1, amount);
            stmt.setString(2, String.valueOf(target.getUniqueId()));
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    // Tells the sender and the target with the Messages.Staff-Based.(action) lines.
    public void tell(CommandSender sender, Player target, int amount, String action) {
        sender.sendMessage(message("Messages.Staff-Based." + action + ".Sender", target, amount));
        target.sendMessage(message("Messages.Staff-Based." + action + ".Target", target, amount));
    }

    private String message(String path, Player target, int amount) {
        String message = plugin.getConfig().getString("Plugin.Prefix") + " " + plugin.getConfig().getString(path);
        // With target Alice and amount 50, "Gave %amount% coins to %target%." becomes "Gave 50
        // coins to Alice.".
        message = message.replace("%target%", target.getName()).replace("%amount%", String.valueOf(amount));
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
