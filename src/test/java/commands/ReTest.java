/*
 * Tests the /re command of the ReverseEnchants plugin from start to finish. Each test gets a new
 * Server over a JUnit temp folder and types console and chat lines through run. It then checks the
 * captured standard output, the player's inventory slots and level, and the config.yml file. Tests
 * usually set up with console lines first (op, give, enchant, xp) and then type /re chat lines as
 * the player, since only chat lines are sent from the player.
 */
package commands;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import me.Dorvovo.ReverseEnchants.main.Main;

import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the server stand-in, which loads the plugin from plugin.yml, and types console lines. */
class ReTest {
    /**
     * Run in order: op grants the /re permissions, the sword lands in slot 0 (the held slot), and
     * both enchantments go onto it with Sharpness added first.
     */
    private static final String[] OP_WITH_SWORD = {"op", "give DIAMOND_SWORD", "enchant DAMAGE_ALL 5", "enchant DURABILITY 3"};

    /**
     * JUnit gives each test a new empty folder, so a config.yml carries over only across the
     * restart inside the first test.
     */
    @TempDir
    File root;
    private File config;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(root);
        // The server puts its data folder at plugins/<name from plugin.yml>, so this only matches
        // while plugin.yml names the plugin ReverseEnchants.
        config = new File(root, "plugins/ReverseEnchants/config.yml");
    }

    @AfterEach
    void stop() {
        // In the first test this disables the second Server, because that test already stopped the
        // first one itself.
        server.stop();
    }

    /**
     * Every message reaches the test through System.out, so the lines run with it swapped for a
     * buffer. Splitting on the platform separator gives one entry per printed line, and no output
     * at all gives a list holding one empty string.
     */
    private List<String> run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        try {
            System.setOut(new PrintStream(out, true, "UTF-8"));
            for (String line : lines) {
                server.dispatch(line);
            }
            return asList(out.toString("UTF-8").split(System.lineSeparator()));
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            // Restores the real stream even when dispatch throws, so later output is not
            // swallowed.
            System.setOut(console);
        }
    }

    private ItemStack[] slots() {
        // getContents returns a new array on each call, so every read sees the current slots.
        return server.player.getInventory().getContents();
    }

    /**
     * Overwrites the copied default with one key, which the tests expect to make Sharpness 5 cost
     * 1 level.
     */
    private void editConfig() throws IOException {
        Files.write(config.toPath(), "Sharpness5: 1\n".getBytes("UTF-8"));
    }

    @Test
    void enablingRegistersReAndWritesConfigKeepingAnEditedOne() throws Exception {
        // Without a slash the line runs as the console, which gets the players-only refusal. That
        // shows that enabling registered re.
        assertEquals(asList("Only players can reverse enchants!"), run("re"));
        assertTrue(config.isFile());
        editConfig();
        server.stop();
        // After disabling, the plugin is expected to clear its static reference.
        assertNull(Main.plugin);
        server = new Server(root);
        // Enabling again on the same root must keep the edited file rather than copying the
        // default over it.
        assertEquals("Sharpness5: 1\n", new String(Files.readAllBytes(config.toPath()), "UTF-8"));
    }

    @Test
    void reAloneShowsHelp() {
        List<String> help = run("/re");
        assertEquals(6, help.size());
        assertEquals("§c§l>§r§c /re reverse <Enchantment>", help.get(3));
    }

    @Test
    void costIsGreenWhereTheLevelCoversItAndRedWhereNot() {
        run(OP_WITH_SWORD);
        // Level 15 exactly covers Unbreaking 3 (15) but not Sharpness 5 (25), so the check is
        // level >= cost.
        run("xp 15");
        assertEquals(asList("§eEnchantment Costs", "§aCan Afford §7:§c Cannot Afford",
                "§cSharpness 5 Cost: 25 levels", "§aUnbreaking 3 Cost: 15 levels"), run("/re cost"));
    }

    @Test
    void reverseMovesOneEnchantmentOntoABookForItsCostAndOneBook() {
        run(OP_WITH_SWORD);
        // From 30 levels, Sharpness costs 25 and the final level is 5, so reversing Thorns costs
        // nothing. The 3 books sit in slot 1; two reverses leave 1, and the two enchanted books
        // fill slots 2 and 3.
        run("enchant THORNS 3", "give BOOK 3", "xp 30");
        List<String> said = run("/re reverse sharpness", "/re reverse thorns");
        assertEquals("§aEnchantment reversed onto a book!", said.get(said.size() - 1));
        assertEquals(singletonMap(Enchantment.DURABILITY, 3), slots()[0].getEnchantments());
        assertEquals(5, server.player.getLevel());
        assertEquals(1, slots()[1].getAmount());
        assertEquals(singletonMap(Enchantment.DAMAGE_ALL, 5),
                ((EnchantmentStorageMeta) slots()[2].getItemMeta()).getStoredEnchants());
        assertEquals(singletonMap(Enchantment.THORNS, 3),
                ((EnchantmentStorageMeta) slots()[3].getItemMeta()).getStoredEnchants());
    }

    @Test
    void reloadReadsAnEditedConfigAgain() throws IOException {
        run(OP_WITH_SWORD);
        // Reads the config before the edit, so only the reload can show the new cost.
        run("/re cost");
        editConfig();
        assertEquals(asList("§aConfiguration file (config.yml) successfully reloaded!"), run("/re reload"));
        assertTrue(run("/re cost").contains("§cSharpness 5 Cost: 1 levels"));
    }

    @Test
    void aPlayerWithoutPermissionIsRefused() {
        run(OP_WITH_SWORD);
        run("deop");
        assertEquals(asList("§cNo permission", "§cNo permission.", "§cNo permission."),
                run("/re cost", "/re reverse Sharpness", "/re reload"));
    }

    @Test
    void costAndReverseNeedAnEnchantedItemInHand() {
        run("op");
        String empty = "§cError: You're not holding anything!";
        // An empty slot 0 reaches the plugin as an AIR stack, which counts as holding nothing.
        assertEquals(asList(empty, empty), run("/re cost", "/re reverse Sharpness"));
        run("give DIAMOND_SWORD");
        String plain = "§cError: No enchants found!";
        assertEquals(asList(plain, plain), run("/re cost", "/re reverse Sharpness"));
    }

    @Test
    void reverseNeedsTheNameOfAnEnchantmentOnTheItem() {
        run(OP_WITH_SWORD);
        assertEquals(asList("§cUsage: /re reverse <Enchant>", "§cError: Could not find enchantment!"),
                run("/re reverse", "/re reverse Smite"));
    }

    @Test
    void reverseTakesNothingWithoutTheLevelsOrABook() {
        run(OP_WITH_SWORD);
        // One level short of the cost of 25; after that, exactly 25 passes the level check but
        // fails on the missing book.
        run("xp 24");
        assertEquals(asList("§cYou don't have 25 level(s)!"), run("/re reverse Sharpness"));
        run("xp 25");
        assertEquals(asList("§cYou need a book to reverse the enchant!"), run("/re reverse Sharpness"));
        assertEquals(25, server.player.getLevel());
        assertEquals(2, slots()[0].getEnchantments().size());
    }

    @Test
    void aFullInventoryRefusesABookStackButTakesTheSlotOfASingleBook() {
        run(OP_WITH_SWORD);
        run("xp 30", "give BOOK 2");
        // Slot 0 holds the sword and slot 1 the books, so bows in slots 2 to 35 fill all 36 slots.
        for (int slot = 2; slot < 36; slot++) {
            run("give BOW");
        }
        assertEquals(asList("§cYou need a free inventory slot to reverse the enchant!"), run("/re reverse Sharpness"));
        assertEquals(30, server.player.getLevel());
        assertEquals(2, slots()[1].getAmount());
        // The stacks in the array are live, so this changes the inventory directly. Using up a
        // single book frees slot 1 for the enchanted book.
        slots()[1].setAmount(1);
        run("/re reverse Sharpness");
        assertEquals(5, server.player.getLevel());
        assertEquals(singletonMap(Enchantment.DAMAGE_ALL, 5),
                ((EnchantmentStorageMeta) slots()[1].getItemMeta()).getStoredEnchants());
    }

    @Test
    void everyShortNameMapsBackToItsEnchantment() {
        for (Enchantment enchantment : Enchantment.values()) {
            // Covers each value of the enum, including THORNS.
            assertEquals(enchantment, Main.getRealEnchantName(Main.getEnchantName(enchantment.getName())));
        }
    }
}
