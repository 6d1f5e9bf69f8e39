/*
 * Drives the whole plugin through the stub org.bukkit.Server: each test feeds input lines to run,
 * captures what is printed to standard output and asserts on the chat lines or on rows in the
 * coinshop table. Before each test the config file is deleted, the table emptied, Alice and Bob
 * joined, Bob made operator and Alice given 100 coins by the console, so every test starts from
 * the same balances. After each test the server is stopped and standard output restored.
 */
package me.jay.coinshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Loads the plug-in into the server stand-in as the README's start does; needs the MariaDB of README.md.
class CoinShopTest {

    /**
     * Deleted in start, so a file edited by one test is not read by the next.
     */
    private static final Path CONFIG = Path.of("plugins/CoinShop/config.yml");

    private static final PrintStream STDOUT = System.out;

    /**
     * Collects all chat and server output, since the stub senders print to System.out.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Server server;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Redirected before the Server is built, so output from enabling the plugin is captured as
        // well.
        System.setOut(new PrintStream(out, true));
        server = new Server();
        // Emptied through the plugin's own connection, so rows from earlier tests don't change
        // counts or balances.
        JavaPlugin.getPlugin(CoinShop.class).con.GetDb().prepareStatement("DELETE FROM coinshop").executeUpdate();
        // Bob, as operator, passes the staff permission checks; Alice starts with 100 coins and
        // Bob with 0.
        run("join Alice", "join Bob", "op Bob", "console /givecoins Alice 100");
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
        System.setOut(STDOUT);
    }

    private String run(String... lines) {
        // Drops earlier output, so the returned text holds only what these lines printed.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    @Test
    void joinCreatesOneRowAndSendsTheJoinLinesLater() throws Exception {
        // A second join by Alice must not insert another row, leaving the two rows from start.
        run("join Alice");
        ResultSet rows = JavaPlugin.getPlugin(CoinShop.class).con.GetDb()
                .prepareStatement("SELECT COUNT(*) FROM coinshop").executeQuery();
        rows.next();
        assertEquals(2, rows.getInt(1));
        assertFalse(out.toString().contains("Welcome"));
        // stop runs the tasks the plugin scheduled, so only after it does the welcome line appear.
        server.stop();
        // The ? is swapped for the section sign, the form &e takes once colour codes are
        // translated.
        assertTrue(out.toString().contains("[Alice] ?eWelcome! You have 100 coins.".replace("?", "\u00a7")));
    }

    @Test
    void viewCoinsShowsOwnOrAnotherPlayersCoins() {
        // Names match whatever their case, so bob finds Bob; Carol never joined and gets the not
        // online reply.
        String said = run("Alice /viewcoins", "Alice /viewcoins bob", "Alice /viewcoins carol");
        assertTrue(said.contains("You have 100 coins.") && said.contains("Bob has 0 coins.")
                && said.contains("not online."), said);
    }

    @Test
    void giveAndTakeChangeTheTargetsCoinsAndTellBoth() {
        // 100 + 50 − 30 leaves the 120 that viewcoins reports.
        String said = run("Bob /givecoins Alice 50", "Bob /takecoins Alice 30", "Alice /viewcoins");
        assertTrue(said.contains("Gave 50 coins to Alice.") && said.contains("You received 50 coins.")
                && said.contains("Took 30 coins from Alice.") && said.contains("30 coins were taken from you.")
                && said.contains("You have 120 coins."), said);
    }

    @Test
    void payMovesCoins() {
        // Alice's 100 less 20 leaves 80, and Bob's 0 plus 20 gives 20.
        String said = run("Alice /paycoins Bob 20", "Alice /viewcoins", "Bob /viewcoins");
        assertTrue(said.contains("You paid 20 coins to Bob.") && said.contains("Alice paid you 20 coins.")
                && said.contains("You have 80 coins.") && said.contains("You have 20 coins."), said);
    }

    @Test
    void payRefusesWithoutMovingCoins() {
        // Five refusals: 101 exceeds the 100 balance, 0 is below 1, Carol is offline, and the last
        // two have a missing or non-numeric amount.
        String said = run("Alice /paycoins Bob 101", "Alice /paycoins Bob 0", "Alice /paycoins Carol 5",
                "Alice /paycoins Bob", "Alice /paycoins Bob x", "Alice /viewcoins");
        // Splitting on the text and subtracting one counts its occurrences; only the two
        // bad-argument lines carry the usage text.
        assertEquals(2, said.split("use /paycoins").length - 1, said);
        assertTrue(said.contains("You do not have enough coins.") && said.contains("at least 1.")
                && said.contains("not online.") && said.contains("use /paycoins (player) (amount)")
                && said.contains("You have 100 coins."), said);
    }

    @Test
    void staffCommandsNeedTheirPermissionAndArguments() {
        // Alice lacks all three staff permissions; Bob passes them but then hits a missing amount,
        // a non-numeric amount and an offline target.
        String said = run("Alice /givecoins Alice 5", "Alice /takecoins Alice 5", "Alice /csreload",
                "Bob /takecoins Alice", "Bob /givecoins Alice x", "Bob /givecoins Carol 5", "Alice /viewcoins");
        // One refusal each for Alice's givecoins, takecoins and csreload.
        assertEquals(3, said.split("You do not have permission").length - 1, said);
        assertTrue(said.contains("use /takecoins (player) (amount)") && said.contains("use /givecoins")
                && said.contains("not online.") && said.contains("You have 100 coins."), said);
    }

    @Test
    void leaderboardListsRichestFirst() {
        String said = run("Alice /coinstop");
        // (?s) lets .* span lines, so this only requires Alice's entry with 100 coins before Bob's
        // with 0.
        assertTrue(said.matches("(?s).*Richest players:.*1\\. Alice .*100 coins.*2\\. Bob .*0 coins.*"), said);
    }

    @Test
    void buyingRunsTheItemsCommandsAndTakesItsPrice() {
        // After the two clicks the purchase has taken 50 of Alice's 100 coins.
        String said = run("Alice /coinshop", "click Alice 11", "click Alice 40", "Alice /viewcoins");
        assertTrue(said.contains("CONSOLE runs: give Alice golden_apple 1") && said.contains("You have purchased")
                && said.contains("You have 50 coins."), said);
    }

    @Test
    void tooFewCoinsBuyNothing() {
        // Bob has 0 coins, so the click must be refused and run no give command.
        String said = run("Bob /coinshop", "click Bob 10");
        assertTrue(said.contains("You cannot afford this item.") && !said.contains("runs: give"), said);
    }

    @Test
    void menuPagesOverMoreThan28Items() throws Exception {
        StringBuilder items = new StringBuilder();
        // Adds 27 items, keys 3 to 29, each with price 1.
        for (int i = 3; i < 30; i++) {
            // Item 3 has no DisplayName.
            items.append("  ").append(i).append(":\n    ItemType: DIAMOND")
                    .append(i > 3 ? "\n    DisplayName: Item " + i : "").append("\n    Price: 1\n");
        }
        // APPEND keeps the existing config, so the items only reach the menu after csreload.
        Files.writeString(CONFIG, items, java.nio.file.StandardOpenOption.APPEND);
        String said = run("console /csreload", "Alice /coinshop");
        assertTrue(said.contains("Item 27") && !said.contains("Item 28"), said);
        said = run("click Alice 50");
        // 30 items at 28 per page: page 0 ends at Item 27 and page 1 holds Item 28 and Item 29 in
        // inner slots 10 and 11, with slot 12 empty.
        assertTrue(said.contains("  10: Item 28 ") && said.contains("  11: Item 29 ") && !said.contains("  12:"), said);
        // A second next click finds no third page.
        assertTrue(run("click Alice 50").contains("You are on the last page."));
        assertTrue(run("click Alice 48").contains("Item 27"));
        // Back on page 0, previous is refused.
        assertTrue(run("click Alice 48").contains("You are already on the first page."));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        // Only the file changes, so the first viewcoins still uses the loaded config and the
        // second the reloaded one.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("You have %amount% coins.", "Balance: %amount%"));
        String said = run("Alice /viewcoins", "console /csreload", "Alice /viewcoins");
        assertTrue(said.contains("You have 100 coins.") && said.contains("Configuration reloaded.")
                && said.contains("Balance: 100"), said);
    }

    @Test
    void helpSendsTheColouredHelpLines() {
        String said = run("Alice /coinshelp");
        // No & may remain, so every colour code in the help lines was translated.
        assertTrue(said.contains("[Alice] \u00a76CoinShop commands:") && !said.contains("&"), said);
    }
}
