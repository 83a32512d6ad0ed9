// Stand-in for Minecraft 1.20.1 (not served here): the signed-in user; here always the development name, with no sign-in.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) { this.name = name; }

    /** getName() */
    public String m_92546_() { return name; }
}
