package me.jay.coinshop.commands.staffCommands;

import me.jay.coinshop.CoinShop;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Checks and parses like giveCoins; only the manager call differs.
public class takeCoins extends giveCoins {

    public takeCoins(CoinShop plugin) {
        super(plugin, "takecoins", "coinshops.staff.take");
    }

    @Override
    protected void change(CommandSender sender, Player target, int amount) {
        // Passes the positive amount; takeCoinsManager negates it.
        plugin.tcm.takeCoins(sender, target, amount);
    }
}
