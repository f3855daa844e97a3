/*
 * Calls PolymerItemConverter.walkAndConvert directly on hand-built Items compounds, which it
 * changes in place, and checks them as text. Before any test, the example server is loaded and two
 * more filament items, each shown as emerald, are registered.
 */
package kr.belsavio.polymer_patch_for_servux.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.ExampleServer;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

class PolymerItemConverterTest {
    private static final ServerPlayer PLAYER = new ServerPlayer();

    @BeforeAll
    static void registerItems() throws Exception {
        ExampleServer.load();
        for (String id : List.of("walk_ruby", "byte_ruby")) {
            BuiltInRegistries.ITEM.register(Identifier.parse("filament:" + id), new ExampleServer.FilamentItem("emerald"));
        }
    }

    private static CompoundTag entry(CompoundTag items, int slot) {
        // Reads the entry at list position slot, which equals its Slot byte for compounds built by
        // ExampleServer.items.
        return (CompoundTag) ((ListTag) items.get("Items")).get(slot);
    }

    @Test
    void foreignItemEntriesAreReplacedKeepingComponentsWhileTheRestIsWalkedInto() {
        CompoundTag root = ExampleServer.items(List.of("minecraft:chest=1", "filament:walk_ruby=2"));
        CompoundTag blockEntity = ExampleServer.items(List.of("filament:walk_ruby=4"));
        blockEntity.putString("id", "filament:ruby_chest");
        // Slot 0 is a vanilla chest whose Contents holds a block-entity compound with its own id;
        // the expectation keeps that id and converts only the ruby inside.
        entry(root, 0).put("Contents", blockEntity);
        entry(root, 1).put("Contents", ExampleServer.items(List.of("minecraft:stone=1")));
        // Slot 1 is a ruby carrying both Contents and components; after conversion it shows as
        // emerald with components kept and Contents gone.
        entry(root, 1).put("components", ExampleServer.items(List.of("minecraft:stone=1")));
        PolymerItemConverter.walkAndConvert(root, PLAYER);
        assertEquals("{Items:[{Slot:0b,id:\"minecraft:chest\",count:1,Contents:{Items:[{id:\"minecraft:emerald\",Slot:0b,"
                + "count:4}],id:\"filament:ruby_chest\"}},{id:\"minecraft:emerald\",components:{Items:[{Slot:0b,"
                + "id:\"minecraft:stone\",count:1}]},Slot:1b,count:2}]}", root.toString());
    }

    @Test
    void byteCountIsKeptAsCountOnFirstAndCachedConversion() {
        for (int conversion = 0; conversion < 2; conversion++) {
            CompoundTag items = ExampleServer.items(List.of("filament:byte_ruby=3"));
            entry(items, 0).remove("count");
            // Swaps the int count for a byte Count; the expectation keeps it as Count:3b and adds
            // no count key.
            entry(items, 0).put("Count", ByteTag.valueOf((byte) 3));
            PolymerItemConverter.walkAndConvert(items, PLAYER);
            assertEquals("{Items:[{id:\"minecraft:emerald\",Slot:0b,Count:3b}]}", items.toString());
        }
    }
}
