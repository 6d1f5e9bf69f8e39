/*
 * Sends each line of the config list Messages.Help to whoever runs coinshelp, with & colour codes
 * turned into chat colours.
 */
package me.jay.coinshop.commands.defaultCommands;

import me.jay.coinshop.CoinShop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class helpCommand implements CommandExecutor {

    private final CoinShop plugin;

    public helpCommand(CoinShop plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("coinshelp")) {
            // A missing or non-list Messages.Help gives an empty list, so nothing is sent.
            for (String line : plugin.getConfig().getStringList("Messages.Help")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
            }
        }
        return true;
    }
}
