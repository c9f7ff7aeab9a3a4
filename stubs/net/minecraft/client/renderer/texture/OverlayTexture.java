// Stand-in for Minecraft's OverlayTexture: packed white-flash and hurt-red overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = pack(0, false);

    public static int pack(float whiteOverlay, boolean hurt) {
        return (int) (whiteOverlay * 15.0F) | (hurt ? 3 : 10) << 16;
    }
}
