package kr.belsavio.polymer_patch_for_servux.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.pb4.polymer.core.api.item.PolymerItem;
import example.ExampleServer;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import xyz.nucleoid.packettweaker.PacketContext;

class PolymerItemConverterTest {
    private static final ServerPlayer FIRST = new ServerPlayer();

    static class PerPlayerItem extends Item implements PolymerItem {
        public Item getPolymerItem(ItemStack itemStack, PacketContext context) {
            return BuiltInRegistries.ITEM.getValue(Identifier.parse(context.getPlayer() == FIRST ? "stone" : "emerald"));
        }
    }

    @BeforeAll
    static void registerItems() throws Exception {
        ExampleServer.load();
        for (String id : List.of("walk_ruby", "byte_ruby")) {
            BuiltInRegistries.ITEM.register(Identifier.parse("filament:" + id), new ExampleServer.FilamentItem("emerald"));
        }
        BuiltInRegistries.ITEM.register(Identifier.parse("filament:per_player"), new PerPlayerItem());
    }

    private static CompoundTag entry(CompoundTag items, int slot) {
        return (CompoundTag) ((ListTag) items.get("Items")).get(slot);
    }

    @Test
    void foreignEntriesAreReplacedWholeWhileTheRestIsWalkedInto() {
        CompoundTag root = ExampleServer.items(List.of("minecraft:chest=1", "filament:walk_ruby=2"));
        entry(root, 0).put("Contents", ExampleServer.items(List.of("filament:walk_ruby=4")));
        entry(root, 1).put("Contents", ExampleServer.items(List.of("minecraft:stone=1")));
        PolymerItemConverter.walkAndConvert(root, FIRST);
        assertEquals("{Items:[{Slot:0b,id:\"minecraft:chest\",count:1,Contents:{Items:[{id:\"minecraft:emerald\","
                + "Slot:0b,count:4}]}},{id:\"minecraft:emerald\",Slot:1b,count:2}]}", root.toString());
    }

    @Test
    void byteCountIsKeptAsCountOnFirstAndCachedConversion() {
        for (int conversion = 0; conversion < 2; conversion++) {
            CompoundTag items = ExampleServer.items(List.of("filament:byte_ruby=3"));
            entry(items, 0).remove("count");
            entry(items, 0).put("Count", ByteTag.valueOf((byte) 3));
            PolymerItemConverter.walkAndConvert(items, FIRST);
            assertEquals("{Items:[{id:\"minecraft:emerald\",Slot:0b,Count:3b}]}", items.toString());
        }
    }

    @Test
    void laterPlayersGetTheFirstPlayersConversionOfAnId() {
        for (ServerPlayer player : List.of(FIRST, new ServerPlayer())) {
            CompoundTag items = ExampleServer.items(List.of("filament:per_player=1"));
            PolymerItemConverter.walkAndConvert(items, player);
            assertEquals("{Items:[{id:\"minecraft:stone\",Slot:0b,count:1}]}", items.toString());
        }
    }
}
