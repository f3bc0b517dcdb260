/*
 * Runs the shop end to end through GameHost, each test on a fresh host in its own temporary game
 * directory, checking ShopData, the inventory, trades.json and the captured output. Clicks use
 * absolute screen coordinates, and a client tick follows every command, so a key press and the
 * packets it causes have settled before run returns.
 */
package com.weldalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalia.gui.ShopMenu;
import com.weldalia.gui.ShopScreen;
import com.weldalia.network.ModNetworking;
import com.weldalia.network.SyncTradesPacket;
import com.weldalia.network.UpdateTradePacket;
import com.weldalia.shop.ShopData;
import com.weldalia.shop.ShopTrade;

import host.GameHost;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the mod through the host at 427 x 240, where the shop sits at leftPos 75, topPos 8.
 */
class ShopTest {
    /**
     * Offsets from the shop's corner: the first trade row at 6,19 and the result slot at 220,37.
     */
    private static final String FIRST_ROW = "click 81 27";
    private static final String RESULT_SLOT = "click 295 45";

    @TempDir
    Path gameDir;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * start points the game directory at this test's folder first, so the reload that follows
     * reads trades from there rather than keeping an earlier test's list.
     */
    @BeforeEach
    void start() {
        GameHost.out = new PrintStream(output, true);
        GameHost.start(gameDir);
        ShopData.reload();
    }

    private static void run(String... commands) {
        for (String command : commands) GameHost.run(command);
    }

    /**
     * The mode is set before the key press because the server reads it when handling
     * OpenShopPacket; run's trailing tick sends that packet, so the cast finds an open ShopScreen.
     */
    private static ShopMenu openShop(String gameMode) {
        run(gameMode, "key");
        return ((ShopScreen) GameHost.screen).m_6262_();
    }

    private static ShopTrade trade(String result, String costA) {
        return new ShopTrade(new ItemStack(result, 1), new ItemStack(costA, 5), new ItemStack("minecraft:diamond", 2));
    }

    private static String describe(ShopTrade trade) {
        return trade.getResult() + ", " + trade.getCostA() + ", " + trade.getCostB() + ", uses " + trade.getUses();
    }

    private static List<String> inventory() {
        Inventory inventory = GameHost.player.m_150109_();
        return IntStream.range(0, inventory.m_6643_()).mapToObj(inventory::m_8020_)
                .filter(stack -> !stack.m_41619_()).map(ItemStack::toString).toList();
    }

    private String tradesFile() throws IOException {
        return Files.readString(gameDir.resolve("config/weldalia/trades.json"));
    }

    @Test
    void keyOpensShopInThePlayersGameMode() {
        assertTrue(openShop("creative").isCreativeMode());
        run("close");
        assertFalse(openShop("survival").isCreativeMode());
    }

    @Test
    void creativePlayerBuildsTradeFromCarriedStacks() throws IOException {
        run("give minecraft:emerald 5", "give minecraft:diamond 2", "give minecraft:apple 1");
        openShop("creative");
        // An emptied result slot keeps "+" from adding the draft.
        run("click 184 207", "click 211 45", RESULT_SLOT, "click 184 207", RESULT_SLOT, "click 317 44");
        assertEquals(0, ShopData.get().getTradeCount());

        // The stacks picked up at 202,207 and 220,207 go to the second cost slot and the result
        // slot; the emeralds placed above stay in the first cost slot.
        run("click 202 207", "click 237 45", "click 220 207", RESULT_SLOT, "click 317 44");
        assertEquals("1 minecraft:apple, 5 minecraft:emerald, 2 minecraft:diamond, uses 0", describe(ShopData.get().getTrade(0)));
        assertTrue(tradesFile().contains("minecraft:apple"));
        assertTrue(output.toString().contains("[chat] Trade added"));
    }

    @Test
    void survivalPlayerBuysByRowAndAgainByResultSlot() {
        ShopData.get().addTrade(trade("minecraft:apple", "minecraft:emerald"));
        run("give minecraft:emerald 10", "give minecraft:diamond 4");
        openShop("survival");
        run(FIRST_ROW);
        // A survival row click buys at once: 10 emeralds and 4 diamonds less 5 and 2 leave 5 and
        // 2, plus the apple.
        assertEquals(List.of("5 minecraft:emerald", "2 minecraft:diamond", "1 minecraft:apple"), inventory());
        assertTrue(output.toString().contains("[chat] Purchase successful"));

        // The result slot buys the selected trade again with the last 5 emeralds and 2 diamonds,
        // so only the two apples remain.
        run(RESULT_SLOT);
        assertEquals(List.of("2 minecraft:apple"), inventory());
        run(RESULT_SLOT);
        assertEquals(List.of("2 minecraft:apple"), inventory());
        assertTrue(output.toString().contains("[chat] You don't have enough items"));

        ShopData.get().addTrade(new ShopTrade(new ItemStack("minecraft:apple", 1),
                new ItemStack("minecraft:emerald", 5), new ItemStack("minecraft:emerald", 5)));
        // Both costs ask for 5 emeralds, so 6 fail: the check needs 10 of that item in total, and
        // the second row at y 47 buys nothing.
        run("give minecraft:emerald 6", "click 81 47");
        assertEquals(List.of("6 minecraft:emerald", "2 minecraft:apple"), inventory());
    }

    @Test
    void creativePlayerRemovesSelectedTrade() throws IOException {
        ShopData.get().addTrade(trade("minecraft:apple", "minecraft:emerald"));
        openShop("creative");
        // The row click selects the trade, then the click at 211,73 removes it, and the saved file
        // drops it too.
        run(FIRST_ROW, "click 211 73");
        assertEquals(0, ShopData.get().getTradeCount());
        assertFalse(tradesFile().contains("minecraft:apple"));
    }

    @Test
    void serverLetsOnlyCreativePlayersEditTrades() {
        ShopData.get().addTrade(trade("minecraft:apple", "minecraft:emerald"));
        ShopTrade replacement = trade("minecraft:bread", "minecraft:gold_ingot");
        // The packet skips the screen, so the refusal comes from the server's own check of the
        // sender's mode.
        ModNetworking.sendToServer(UpdateTradePacket.updateTrade(0, replacement));
        assertTrue(output.toString().contains("[chat] Only creative players can edit trades"));
        assertEquals("1 minecraft:apple", ShopData.get().getTrade(0).getResult().toString());

        run("creative");
        ModNetworking.sendToServer(UpdateTradePacket.updateTrade(0, replacement));
        assertEquals(describe(replacement), describe(ShopData.get().getTrade(0)));
    }

    @Test
    void tradesComeBackFromFileAndUnparsableEntriesAreSkipped() throws IOException {
        ShopTrade saved = trade("minecraft:apple", "minecraft:emerald");
        saved.incrementUses();
        ShopData.get().addTrade(saved);
        ShopData.reload();
        assertEquals(describe(saved), describe(ShopData.get().getTrade(0)));

        Path file = gameDir.resolve("config/weldalia/trades.json");
        // Puts the string "{broken" ahead of the saved entry; this relies on the file writing the
        // array opener exactly as "trades": [ with one space.
        Files.writeString(file, tradesFile().replace("\"trades\": [", "\"trades\": [\"{broken\","));
        ShopData.reload();
        assertEquals(1, ShopData.get().getTradeCount());
        assertEquals(describe(saved), describe(ShopData.get().getTrade(0)));
    }

    @Test
    void syncPacketReplacesTheListTheScreenShows() {
        ShopData.get().addTrade(trade("minecraft:bread", "minecraft:emerald"));
        CompoundTag serverTrades = ShopData.get().toNbt();
        // Emptied before the screen opens, so the bread row drawn later comes from the packet.
        ShopData.get().clearTrades();
        openShop("survival");
        ModNetworking.sendToAllPlayers(new SyncTradesPacket(serverTrades));
        run("draw");
        // 143,28 is the shop corner 75,8 plus 68,20, where the first row draws its result.
        assertTrue(output.toString().contains("item 1 minecraft:bread at 143,28"));
    }

    @Test
    void scrollStopsOnceTheLastTradeIsShown() {
        for (int i = 0; i < 8; i++) ShopData.get().addTrade(trade("minecraft:apple", "minecraft:emerald"));
        ShopMenu menu = openShop("creative");
        run("scroll -1", FIRST_ROW);
        assertEquals(0, menu.getSelectedTrade());

        for (int i = 0; i < 7; i++) ShopData.get().addTrade(trade("minecraft:apple", "minecraft:emerald"));
        // With 15 trades, ten downward scrolls stop at offset 5, putting trade 5 in the first row;
        // trades added after opening count toward the limit.
        for (int i = 0; i < 10; i++) run("scroll -1");
        run(FIRST_ROW);
        assertEquals(5, menu.getSelectedTrade());
    }
}
