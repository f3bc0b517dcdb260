// Stand-in for Minecraft's RenderSystem: nothing is rendered, so it does nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /**
     * Does nothing here, unlike Minecraft's, which sets the shader color.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
