/*
 * Keeps the shop's trade list in a lazily created single instance and persists it as trades.json
 * in a weldalia folder under the config directory. Each trade is stored as the string form of its
 * NBT compound inside a "trades" JSON array and parsed back with TagParser. Every mutator rewrites
 * the whole file right after changing the list. toNbt and fromNbt give the same list as an NBT
 * tree for network sync, and fromNbt does not save.
 */
package com.weldalia.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldalia.WeldaLiaMod;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.TagParser;
import net.minecraftforge.fml.loading.FMLPaths;

public class ShopData {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Created on the first get; reload swaps in a new instance that rereads the file, so
     * references obtained earlier keep the old list.
     */
    private static ShopData instance;
    
    private final List<ShopTrade> trades = new ArrayList<>();
    private final Path savePath;
    
    /**
     * A failure creating the folder is only logged; save and load then use the same path and log
     * their own errors.
     */
    private ShopData() {
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("weldalia");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            WeldaLiaMod.LOGGER.error("Failed to create config directory", e);
        }
        this.savePath = configDir.resolve("trades.json");
        load();
    }
    
    /**
     * The constructor calls load, so the first call reads trades.json.
     */
    public static ShopData get() {
        if (instance == null) {
            instance = new ShopData();
        }
        return instance;
    }
    
    public static void reload() {
        instance = new ShopData();
    }
    
    /**
     * Returns a new list each call, so adding to or removing from it leaves the shop alone, though
     * the ShopTrade objects in it are the stored ones.
     */
    public List<ShopTrade> getTrades() {
        return new ArrayList<>(trades);
    }
    
    public void addTrade(ShopTrade trade) {
        trades.add(trade);
        save();
    }
    
    /**
     * Indices outside 0..size-1 are ignored without saving; a removal shifts later trades down by
     * one, so indices held by clients are stale until the next sync.
     */
    public void removeTrade(int index) {
        if (index >= 0 && index < trades.size()) {
            trades.remove(index);
            save();
        }
    }
    
    public void updateTrade(int index, ShopTrade trade) {
        if (index >= 0 && index < trades.size()) {
            trades.set(index, trade);
            save();
        }
    }
    
    public void clearTrades() {
        trades.clear();
        save();
    }
    
    public int getTradeCount() {
        return trades.size();
    }
    
    /**
     * Returns the stored ShopTrade itself, so incrementUses on it changes the list; out-of-range
     * indices give null.
     */
    public ShopTrade getTrade(int index) {
        if (index >= 0 && index < trades.size()) {
            return trades.get(index);
        }
        return null;
    }
    
    public void save() {
        try {
            // Two trades, for example, give {"trades": ["{...}", "{...}"]}, each entry being a
            // trade's NBT in string form.
            JsonArray tradesArray = new JsonArray();
            for (ShopTrade trade : trades) {
                CompoundTag nbt = trade.save();
                tradesArray.add(nbt.toString());
            }
            
            JsonObject root = new JsonObject();
            root.add("trades", tradesArray);
            
            // The file is rewritten in full on every save; an IOException is logged and the
            // in-memory list stays as it is.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(savePath.toFile()), StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
            
            WeldaLiaMod.LOGGER.info("Saved {} trades to {}", trades.size(), savePath);
        } catch (IOException e) {
            WeldaLiaMod.LOGGER.error("Failed to save trades", e);
        }
    }
    
    public void load() {
        // Clearing first means a missing or unreadable file leaves the shop empty.
        trades.clear();
        if (!Files.exists(savePath)) {
            WeldaLiaMod.LOGGER.info("No trades file found, starting fresh");
            return;
        }
        
        try (Reader reader = new InputStreamReader(new FileInputStream(savePath.toFile()), StandardCharsets.UTF_8)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            if (root != null && root.has("trades")) {
                JsonArray tradesArray = root.getAsJsonArray("trades");
                for (int i = 0; i < tradesArray.size(); i++) {
                    String nbtString = tradesArray.get(i).getAsString();
                    // Each entry has its own try, so a bad string is logged with its array index
                    // and skipped while the rest still load.
                    try {
                        CompoundTag nbt = TagParser.m_129359_(nbtString);
                        trades.add(ShopTrade.load(nbt));
                    } catch (Exception e) {
                        WeldaLiaMod.LOGGER.error("Failed to parse trade {}", i, e);
                    }
                }
            }
            WeldaLiaMod.LOGGER.info("Loaded {} trades from {}", trades.size(), savePath);
        } catch (IOException e) {
            WeldaLiaMod.LOGGER.error("Failed to load trades", e);
        }
    }
    
    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (ShopTrade trade : trades) {
            list.add(trade.save());
        }
        tag.m_128365_("trades", list);
        return tag;
    }
    
    public void fromNbt(CompoundTag tag) {
        trades.clear();
        if (tag.m_128441_("trades")) {
            // Entries are loaded in list order, keeping indices aligned with the sender's list.
            ListTag list = tag.m_128437_("trades", 10);
            for (int i = 0; i < list.size(); i++) {
                trades.add(ShopTrade.load(list.m_128728_(i)));
            }
        }
    }
}
