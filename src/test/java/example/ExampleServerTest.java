/*
 * Runs the mod through the example server on each Servux channel and checks, as text, the compound
 * the player is sent. The mixin classes are loaded once and shared by every test, and send builds
 * an Items list from "id=count" entries.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ExampleServerTest {
    private static List<Class<?>> mixins;

    @BeforeAll
    static void loadMod() throws Exception {
        mixins = ExampleServer.load();
    }

    @ParameterizedTest
    @ValueSource(strings = {"hud", "litematica", "structures", "tweaks"})
    void polymerItemReachesThePlayerAsItsVanillaItem(String channel) throws Exception {
        // filament:ruby is registered to show as emerald, so slot 0 changes its item while stone
        // passes through with its count kept.
        assertEquals("{Items:[{id:\"minecraft:emerald\",Slot:0b,count:3},{Slot:1b,id:\"minecraft:stone\",count:5}]}",
                send(channel, "filament:ruby=3", "minecraft:stone=5"));
    }

    @Test
    void unknownIdReachesThePlayerAsABarrier() throws Exception {
        assertEquals("{Items:[{Slot:0b,id:\"minecraft:barrier\",count:2}]}", send("tweaks", "filament:lost_gem=2"));
    }

    private static String send(String channel, String... entries) throws Exception {
        return ExampleServer.send(mixins, channel, new ServerPlayer(), ExampleServer.items(List.of(entries))).toString();
    }
}
