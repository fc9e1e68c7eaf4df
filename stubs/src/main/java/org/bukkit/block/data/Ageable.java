// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the data of a block that grows, such as a crop.
package org.bukkit.block.data;

public class Ageable extends BlockData {
    private final int maximumAge;
    private int age;

    public Ageable(int age, int maximumAge) {
        this.age = age;
        this.maximumAge = maximumAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMaximumAge() {
        return maximumAge;
    }
}
