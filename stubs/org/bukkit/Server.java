// Stand-in for the Minecraft server (stubs/, see README.md): it loads the plug-in as a server does and,
// as the start, takes lines from standard input in place of players and the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
    }

    private final Map<String, Player> players = new HashMap<>();

    private final Map<String, Command> commands = new HashMap<>();

    private final Set<String> ops = new HashSet<>();

    private final Map<String, Map<String, Object>> permissions;

    private final ConsoleCommandSender console = new ConsoleCommandSender();

    private final PluginManager pluginManager = new PluginManager();

    private final BukkitScheduler scheduler = new BukkitScheduler();

    private final JavaPlugin plugin;

    // Creates the main class that plugin.yml on the class path names, with its commands, and enables it.
    @SuppressWarnings("unchecked")
    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
        permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init((String) description.get("name"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
        server.stop();
    }

    // One line of input: join NAME, op NAME, NAME /command args, console /command args, click NAME SLOT.
    public void run(String line) {
        String[] words = line.trim().split(" +", 2);
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> {
                    Player player = new Player(words[1]);
                    players.put(words[1].toLowerCase(), player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "op" -> ops.add(words[1].toLowerCase());
                case "click" -> {
                    String[] click = words[1].split(" ");
                    Player player = getPlayer(click[0]);
                    if (player != null && player.getOpenInventory() != null) {
                        pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(),
                                Integer.parseInt(click[1])));
                    }
                }
                default -> {
                    CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
                    if (sender == null) {
                        System.out.println(words[0] + " is not online.");
                    } else {
                        dispatchCommand(sender, words[1].replaceFirst("^/", ""));
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot read: " + line);
        }
    }

    // Ends the plug-in once the tasks it scheduled have run.
    public void stop() throws InterruptedException {
        scheduler.shutdown();
        plugin.onDisable();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        // Looks up the bare name only; Bukkit also accepts aliases and the plugin:name form.
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // A game command, such as a shop item's give, which this stand-in only shows.
            System.out.println("[server] " + sender.getName() + " runs: " + commandLine);
            return false;
        }
        // An executor exception is logged and gives true here; Bukkit's dispatchCommand throws a
        // CommandException instead.
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Unhandled exception executing /" + commandLine, e);
            return true;
        }
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    // Operators hold every permission; others those that plugin.yml gives by default.
    public boolean hasPermission(String name, String permission) {
        // Unlike Bukkit, an operator also gets permissions declared default false, and not op is
        // never granted.
        Map<String, Object> declared = permissions.get(permission);
        return ops.contains(name.toLowerCase()) || declared != null && Boolean.TRUE.equals(declared.get("default"));
    }
}
