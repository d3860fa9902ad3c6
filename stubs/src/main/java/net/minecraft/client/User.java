// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the signed-in user, by name.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
