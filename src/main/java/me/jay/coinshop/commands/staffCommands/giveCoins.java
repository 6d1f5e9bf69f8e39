/*
 * Handles givecoins and, through the protected constructor, a subclass with its own command name
 * and permission, as takeCoins does. onCommand checks the permission first, then that there are
 * exactly a player name and a whole number, then that the player is online, and only then calls
 * change, which hands the amount to CoinShop's acm manager. Each failed check sends one prefixed
 * config message instead.
 */
package me.jay.coinshop.commands.staffCommands;

import me.jay.coinshop.CoinShop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class giveCoins implements CommandExecutor {

    protected final CoinShop plugin;

    // The command this executor answers and the staff permission it needs; takeCoins sets its own.
    private final String name;
    private final String permission;

    public giveCoins(CoinShop plugin) {
        this(plugin, "givecoins", "coinshops.staff.give");
    }

    protected giveCoins(CoinShop plugin, String name, String permission) {
        this.plugin = plugin;
        this.name = name;
        this.permission = permission;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase(name)) {
            if(sender.hasPermission(permission)) {
                // At most nine digits, so Integer.valueOf below cannot overflow: 999999999 passes,
                // while 1000000000 or a missing amount gets the usage text. A leading minus sign
                // is accepted.
                if (args.length != 2 || !args[1].matches("-?\\d{1,9}")) {
                    String emessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                            + plugin.getConfig().getString("Errors.InvalidArgument");
                    // The usage shows this executor's own name, so takecoins gets "/takecoins
                    // (player) (amount)".
                    emessage = emessage.replace("%correctcommand%", "/" + name + " (player) (amount)");
                    sender.sendMessage(Color(emessage));
                } else if (Bukkit.getPlayer(args[0]) == null) {
                    sender.sendMessage(Color(plugin.getConfig().getString("Plugin.Prefix") + " "
                            + plugin.getConfig().getString("Errors.PlayerNotFound")));
                } else {
                    Player target = Bukkit.getPlayer(args[0]);
                    Integer amount = Integer.valueOf(args[1]);
                    change(sender, target, amount);
                }
            } else {
                String emessage = plugin.getConfig().getString("Plugin.Prefix") + " "
                        + plugin.getConfig().getString("Errors.NoPermission");
                sender.sendMessage(Color(emessage));
            }
        }
        return true;
    }

    /**
     * The one step a subclass overrides; it runs only after every check has passed.
     */
    protected void change(CommandSender sender, Player target, int amount) {
        plugin.acm.addCoins(sender, target, amount);
    }

    private String Color(String s) {
        s = ChatColor.translateAlternateColorCodes('&', s);
        return s;
    }
}
