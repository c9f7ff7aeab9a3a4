// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

public class PlayerList {
    private final int simulationDistance;

    public PlayerList(int simulationDistance) {
        this.simulationDistance = simulationDistance;
    }

    public int m_184213_() {
        return simulationDistance;
    }
}
