/*
 * Handles /paycoins (player) (amount). It checks the coinshops.user.pay permission, validates both
 * arguments and requires a player sender. It then hands the sender, the looked-up target and the
 * parsed amount to the plugin's payCoinsManager. Error replies combine the configured prefix with
 * a message from the config.
 */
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
                // A non-numeric amount gets the same reply as a wrong argument count.
                if (args.length != 2 || !args[1].matches("-?\\d{1,9}")) {
                    String emessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                            + plugin.getConfig().getString("Errors.InvalidArgument");
                    // The %correctcommand% placeholder in the configured text is replaced with the
                    // usage string.
                    emessage = emessage.replace("%correctcommand%", "/paycoins (player) (amount)");
                    sender.sendMessage(Color(emessage));
                } else if (!(sender instanceof Player player)) {
                    // Only a player has coins to pay.
                    sender.sendMessage("Only players can pay coins.");
                } else {
                    // Bukkit.getPlayer returns null when no online player matches the name, and
                    // that value is passed on to payCoins as it is.
                    Player target = Bukkit.getPlayer(args[0]);
                    Integer amount = Integer.valueOf(args[1]);

                    try {
                        plugin.pcm.payCoins(player, target, amount);
                    } catch (SQLException e) {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                // A sender without the permission gets the configured NoPermission text.
                String emessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                        + plugin.getConfig().getString("Errors.NoPermission");
                sender.sendMessage(Color(emessage));
            }

        }
        return true;
    }

    /**
     * Turns & codes into section-sign colour codes, so "&aOK" becomes green text.
     */
    private String Color(String s) {
        s = ChatColor.translateAlternateColorCodes('&', s);
        return s;
    }
}
