/*
 * Reloads the configuration for a sender holding coinshops.staff.reload and answers with the
 * prefixed reload message, or with the no-permission message otherwise.
 */
package me.jay.coinshop.commands.staffCommands;

import me.jay.coinshop.CoinShop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class reloadCommand implements CommandExecutor {

    private final CoinShop plugin;

    public reloadCommand(CoinShop plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("csreload")) {
            // The reply path starts as the refusal and is swapped only once reloadConfig has run.
            String path = "Errors.NoPermission";
            if(sender.hasPermission("coinshops.staff.reload")) {
                // Re-reads config.yml from the plugin folder, so edits made there take effect.
                plugin.reloadConfig();
                path = "Messages.Staff-Based.Reload";
            }
            // Read after the reload, so the prefix and reply already come from the edited file.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("Plugin.Prefix") + " " + plugin.getConfig().getString(path)));
        }
        return true;
    }
}
