/*
 * Takes coins for takecoins by passing the negated amount to addCoinsManager.changeCoins, then
 * sends the Take-Coins messages, which show the positive amount.
 */
package me.jay.coinshop.managers;

import me.jay.coinshop.CoinShop;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class takeCoinsManager {

    private final CoinShop plugin;

    public takeCoinsManager(CoinShop plugin) {
        this.plugin = plugin;
    }

    public void takeCoins(CommandSender sender, Player target, int amount) {
        plugin.acm.changeCoins(target, -amount);
        plugin.acm.tell(sender, target, amount, "Take-Coins");
    }
}
