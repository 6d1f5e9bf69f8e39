/*
 * Moves coins between two players for a payment. payCoins refuses an offline target and an amount
 * below 1, reads the payer's balance and refuses when it is too low; only then does it subtract
 * from the payer and add to the target through addCoinsManager.changeCoins and message both.
 */
package me.jay.coinshop.managers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class payCoinsManager {

    private final CoinShop plugin;

    public payCoinsManager(CoinShop plugin) {
        this.plugin = plugin;
    }

    public void payCoins(Player player, Player target, Integer amount) throws SQLException {
        // payCoins hands on a null target when the named player is not online.
        if (target == null) {
            player.sendMessage(message("Errors.PlayerNotFound"));
            return;
        }
        if (amount < 1) {
            player.sendMessage(message("Errors.InvalidAmount"));
            return;
        }
        // A payer with no row keeps 0, so any payment is refused as too few coins.
        int coins = 0;
        PreparedStatement checkCoins = plugin.con.GetDb().prepareStatement("SELECT * FROM coinshop WHERE playerUUID=?");
        checkCoins.setString(1, String.valueOf(player.getUniqueId()));
        ResultSet rs = checkCoins.executeQuery();
        if (rs.next()) {
            coins = rs.getInt("coins");
        }
        checkCoins.close();
        // With 100 coins, an amount of 101 is refused and 100 passes, leaving 0.
        if (coins < amount) {
            player.sendMessage(message("Errors.NotEnoughCoins"));
            return;
        }
        plugin.acm.changeCoins(player, -amount);
        plugin.acm.changeCoins(target, amount);
        // The payer's line names the target through %target%, the target's line names the payer
        // through %player%.
        player.sendMessage(message("Messages.User-Based.Pay-Coins.Sender")
                .replace("%target%", target.getName()).replace("%amount%", String.valueOf(amount)));
        target.sendMessage(message("Messages.User-Based.Pay-Coins.Target")
                .replace("%player%", player.getName()).replace("%amount%", String.valueOf(amount)));
    }

    private String message(String path) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Plugin.Prefix") + " "
                + plugin.getConfig().getString(path));
    }
}
