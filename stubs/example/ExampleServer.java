// Example server: registers items, loads the mod as Fabric Loader does and sends Servux packets, first running
// the mixins' injections as Mixin would.
package example;

import com.google.gson.*;
import eu.pb4.polymer.core.api.item.PolymerItem;
import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.network.packet.*;
import fi.dy.masa.servux.util.data.tag.CompoundData;
import fi.dy.masa.servux.util.data.tag.converter.DataConverterNbt;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Function;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import xyz.nucleoid.packettweaker.PacketContext;

public final class ExampleServer {
    public static class FilamentItem extends Item implements PolymerItem {
        private final String shownAs;

        public FilamentItem(String shownAs) {
            this.shownAs = shownAs;
        }

        public Item getPolymerItem(ItemStack itemStack, PacketContext context) {
            return BuiltInRegistries.ITEM.getValue(Identifier.parse(shownAs));
        }
    }

    private record Channel(Object handler, Function<CompoundData, IServerPayloadData> packet) {
    }

    private static final Map<String, Channel> CHANNELS = Map.of(
            "hud", new Channel(new ServuxHudHandler(), ServuxHudPacket::new),
            "litematica", new Channel(new ServuxLitematicaHandler(), ServuxLitematicaPacket::new),
            "structures", new Channel(new ServuxStructuresHandler(), ServuxStructuresPacket::new),
            "tweaks", new Channel(new ServuxTweaksHandler(), ServuxTweaksPacket::new));

    static {
        for (String id : List.of("air", "barrier", "stone", "emerald")) {
            BuiltInRegistries.ITEM.register(Identifier.parse(id), new Item());
        }
        BuiltInRegistries.ITEM.register(Identifier.parse("filament:ruby"), new FilamentItem("emerald"));
    }

    public static List<Class<?>> load() throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        // Only main entrypoints are run, each through a public no-argument constructor; Fabric
        // Loader also supports other entrypoint keys and language adapters.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        List<Class<?>> mixins = new ArrayList<>();
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = readJson(configName.getAsString());
            for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                mixins.add(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
            }
        }
        return mixins;
    }

    private static JsonObject readJson(String name) {
        return JsonParser.parseReader(
                new InputStreamReader(ExampleServer.class.getClassLoader().getResourceAsStream(name))).getAsJsonObject();
    }

    public static List<Method> injections(List<Class<?>> mixins, Class<?> target) {
        List<Method> found = new ArrayList<>();
        for (Class<?> mixin : mixins) {
            for (Method method : mixin.getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                // Only @Inject handlers at HEAD of encodeServerData, on mixins whose @Mixin lists
                // this exact class, are applied; Mixin applies every kind of injection.
                if (List.of(mixin.getAnnotation(Mixin.class).value()).contains(target) && inject != null
                        && List.of(inject.method()).contains("encodeServerData") && inject.at()[0].value().equals("HEAD")) {
                    found.add(method);
                }
            }
        }
        return found;
    }

    public static CompoundTag send(List<Class<?>> mixins, String channel, ServerPlayer player, CompoundTag compound)
            throws Exception {
        Object handler = CHANNELS.get(channel).handler();
        IServerPayloadData packet = CHANNELS.get(channel).packet().apply(DataConverterNbt.fromVanillaCompound(compound));
        for (Method injection : injections(mixins, handler.getClass())) {
            injection.setAccessible(true);
            // Each handler is called reflectively on a new mixin instance with a non-cancellable
            // CallbackInfo, rather than being merged into the target method as Mixin does.
            injection.invoke(injection.getDeclaringClass().getConstructor().newInstance(), player, packet,
                    new CallbackInfo("encodeServerData", false));
        }
        handler.getClass().getMethod("encodeServerData", ServerPlayer.class, IServerPayloadData.class)
                .invoke(handler, player, packet);
        return player.sentCompounds().get(player.sentCompounds().size() - 1);
    }

    /** {Items:[...]} with an entry for each "id=count", slots counted from 0. */
    public static CompoundTag items(List<String> entries) {
        ListTag items = new ListTag();
        for (String entry : entries) {
            CompoundTag item = new CompoundTag();
            item.put("Slot", ByteTag.valueOf((byte) items.size()));
            item.putString("id", entry.split("=")[0]);
            item.putInt("count", Integer.parseInt(entry.split("=")[1]));
            items.add(item);
        }
        CompoundTag compound = new CompoundTag();
        compound.put("Items", items);
        return compound;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || !CHANNELS.containsKey(args[0])) {
            System.err.println("usage: hud|litematica|structures|tweaks <id>=<count>...");
        } else {
            System.out.println(send(load(), args[0], new ServerPlayer(), items(List.of(args).subList(1, args.length))));
        }
    }
}
