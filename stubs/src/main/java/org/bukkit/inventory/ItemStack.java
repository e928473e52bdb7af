// Stand-in for the Bukkit server: an amount of one material, with its meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        // Gives an empty meta even for air, where Bukkit gives null.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    boolean isSimilar(ItemStack other) {
        return type == other.type && Objects.equals(meta, other.meta);
    }

    /** The stack as config.yml keeps it (the stand-in keeps material and amount). */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        if (amount != 1) {
            map.put("amount", amount);
        }
        return map;
    }

    public static ItemStack deserialize(Map<String, Object> map) {
        Object amount = map.getOrDefault("amount", 1);
        return new ItemStack(Material.valueOf((String) map.get("type")), ((Number) amount).intValue());
    }

    @Override
    public String toString() {
        // Bukkit prints an ItemStack{...} form instead; this stub prints amount, material and the
        // uncoloured display name.
        String name = meta == null ? "" : ChatColor.stripColor(meta.getDisplayName()).trim();
        return amount + " x " + type + (name.isEmpty() ? "" : " \"" + name + "\"");
    }
}
