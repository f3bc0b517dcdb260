// Stand-in for Forge's IForgeRegistry: names which registry a DeferredRegister fills.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
