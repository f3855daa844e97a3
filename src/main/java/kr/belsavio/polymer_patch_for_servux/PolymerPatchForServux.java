/*
 * Fabric mod entry point; its initializer runs no setup of its own.
 */
package kr.belsavio.polymer_patch_for_servux;

import net.fabricmc.api.ModInitializer;

public class PolymerPatchForServux implements ModInitializer {

    @Override
    public void onInitialize() {

    }
}
