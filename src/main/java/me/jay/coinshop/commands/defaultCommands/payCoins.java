package me.jay.coinshop.commands.defaultCommands;

import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class payCoins implements CommandExecutor {

    private final CoinShop plugin;

    public payCoins(CoinShop plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("paycoins")) {
            if(sender.hasPermission("coinshops.user.pay")) {
                // Exactly two arguments are required: the target name and the amount.
                if (args.length != 2) {
                    String emessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                            + plugin.getConfig().getString("Errors.InvalidArgument");
                    emessage = emessage.replace("%correctcommand%", "/paycoins (player) (amount)");
                    sender.sendMessage(Color(emessage));
                } else {
                    // The sender is cast to Player, so running this from the console throws
                    // ClassCastException.
                    Player player = (Player) sender;
                    // Bukkit.getPlayer returns null for a player not online; the null target is
                    // passed on to payCoins.
                    Player target = Bukkit.getPlayer(args[0]);
                    // A non-numeric amount throws NumberFormatException here, before any database
                    // call.
                    Integer amount = Integer.valueOf(args[1]);

                    try {
                        plugin.pcm.payCoins(player, target, amount);
                    } catch (SQLException e) {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                String emessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                        + plugin.getConfig().getString("Errors.NoPermission");
                sender.sendMessage(Color(emessage));
            }

        }
        return true;
    }

    private String Color(String s) {
        s = ChatColor.translateAlternateColorCodes('&', s);
        return s;
    }
}
