// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("CONSOLE");
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
