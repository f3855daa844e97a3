// Stand-in for Minecraft's ByteTag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    /**
     * Makes a new tag each time; Minecraft's valueOf gives cached instances.
     */
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    public String toString() {
        return value + "b";
    }
}
