// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints to standard output; Bukkit sends it as chat.
     */
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return Bukkit.getServer().hasPermission(name, permission);
    }
}
