/*
 * Plug-in entry point: when enabled, it hooks the chair command executor and the event listener to
 * this plug-in.
 */
package com.example.chairsmp;

import org.bukkit.plugin.java.JavaPlugin;

public class ChairSMP extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("chair").setExecutor(new ChairCommand(this));
        getServer().getPluginManager().registerEvents(new ChairListener(this), this);
    }
}
