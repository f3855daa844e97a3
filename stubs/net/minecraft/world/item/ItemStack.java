// Stand-in for Minecraft's ItemStack; its codec works on NBT only.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        // Ignores ops and always builds a CompoundTag; Minecraft's codec writes to whatever format
        // ops gives.
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            if (stack.isEmpty()) return new DataResult<>(null, "Item must not be minecraft:air");
            CompoundTag tag = new CompoundTag();
            tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
            tag.putInt("count", stack.count);
            if (stack.components != null) tag.put("components", stack.components.copy());
            return new DataResult<>((T) tag, null);
        }

        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            CompoundTag tag = (CompoundTag) input;
            // An unknown id becomes air and fails as empty; Minecraft's codec rejects the unknown
            // id itself.
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getString("id").orElse(""))),
                    tag.get("count") instanceof IntTag count ? count.value() : 1, (CompoundTag) tag.get("components"));
            return stack.isEmpty() ? new DataResult<>(null, "Item must not be minecraft:air") : new DataResult<>(stack, null);
        }
    };

    private final Item item;
    private final int count;
    private final CompoundTag components;

    public ItemStack(ItemLike item, int count, CompoundTag components) {
        this.item = item.asItem();
        this.count = count;
        this.components = components;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public CompoundTag getComponentsPatch() {
        return components;
    }

    public boolean isEmpty() {
        return item == BuiltInRegistries.ITEM.getValue(Identifier.parse("air")) || count <= 0;
    }
}
