/*
 * Opens the shop menu for a player who runs coinshop, built on the menu utility that CoinShop
 * keeps for that player; other senders get no reply.
 */
package me.jay.coinshop.commands.defaultCommands;

import me.jay.coinshop.CoinShop;
import me.jay.coinshop.menus.pluginGUIs.shopMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class shopCommand implements CommandExecutor {

    private final CoinShop plugin;

    public shopCommand(CoinShop plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player can have a menu open.
        if(command.getName().equalsIgnoreCase("coinshop") && sender instanceof Player p) {
            new shopMenu(CoinShop.getPlayerMenuUtility(p), plugin).open();
        }
        // Returning true in every case keeps Bukkit from sending the command's usage text.
        return true;
    }
}
