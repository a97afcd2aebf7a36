/*
 * Starts the plugin by setting the shared instance, loading config defaults, opening the MySQL
 * connection and preparing the blacklist table. It then prints the stored rows and registers the
 * join listener and the blacklist command. The order matters because ConfigYML, BlacklistCmd and
 * BlacklistAPI read getInstance() and the config in their field initializers or constructors, and
 * the API methods use the public mySQL field set by loadDatabase.
 */
package com.nortenix.blacklist;

import com.nortenix.blacklist.api.BlacklistAPI;
import com.nortenix.blacklist.commands.BlacklistCmd;
import com.nortenix.blacklist.listeners.JoinListener;

import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.kcpdev.framework.IPlugin;

public class Main extends JavaPlugin implements IPlugin {
	private static Main plugin;
	/**
	 * Stays null until loadDatabase runs; BlacklistAPI reaches the database only through this
	 * field.
	 */
	public MySQL mySQL = null;
	@Override
	public void onEnable() {
		// This must run before ConfigYML is touched, because its static field captures the
		// instance on first load.
		plugin = this;
		ConfigYML.loadConfig();
		
		loadDatabase();
		
		// This needs mySQL set by loadDatabase, since getAllData queries through it.
		runTest();
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new JoinListener(), this);
		getCommand("blacklist").setExecutor(new BlacklistCmd());
	}

	@Override
	public void onDisable() {

	}

	@Override
	public void onReload() {

	}

	public static Main getInstance() {
		return plugin;
	}
	
	private void loadDatabase() {

		String HOST = getConfig().getString("Database.HOST");
        String PORT = getConfig().getString("Database.PORT");
        String DATABASE = getConfig().getString("Database.DATABASE");
        String USERNAME = getConfig().getString("Database.USERNAME");
        String PASSWORD = getConfig().getString("Database.PASSWORD");
        // The table name is joined directly into every statement here and in BlacklistAPI, so the
        // same key must hold it everywhere.
        String TABLE    = getConfig().getString("Database.TABLE");
        
        mySQL = new MySQL(this, HOST, PORT, DATABASE, USERNAME, PASSWORD);

        // A failed connection is only printed, and setup carries on with the same MySQL object.
        try {
            mySQL.openConnection();
        }
        catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
        }

        String createTable =
        		"CREATE TABLE IF NOT EXISTS " +
        				TABLE +
        				" " +
        				"(UUID varchar(32) PRIMARY KEY, Name varchar(16), Reason varchar(100))";
		
        // Sample rows with fixed ids, inserted only when the table is new, so a reset list stays
        // empty.
        String insertExampleOne =
                "INSERT INTO " +
        				TABLE +
        				" " +
                          "(UUID, Name, Reason) " + "VALUES " + "('00000000000000000000000000000001', 'ExamplePlayerOne', 'This is just an example blacklist reason.')";

		
        String insertExampleTwo =
                "INSERT INTO " +
        				TABLE +
        				" " +
                          "(UUID, Name, Reason) " + "VALUES " + "('00000000000000000000000000000002', 'ExamplePlayerTwo', 'This is just another example blacklist reason.')";
		
 
        boolean newTable = false;
        // Probes the table before creating it: any exception from this SELECT marks the table as
        // new, which later allows the sample inserts.
        try {
            mySQL.psQuerySQL("SELECT 1 FROM " + TABLE + " LIMIT 1");
        }
        catch (ClassNotFoundException | SQLException e) {
            newTable = true;
        }
        try {
            // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched.
            mySQL.executeSQL(createTable);
        }
        catch (ClassNotFoundException | SQLException e) {
            e.printStackTrace();
        }
        System.out.println("DATABASE LOADED AND TABLE CREATED.");
        if (!newTable) {
        	return;
        }
        
        // TESTS
        try {
			// Only the duplicate key is reported as an existing row.
			mySQL.updateSQL(insertExampleOne);
		} catch (SQLIntegrityConstraintViolationException e) {
			System.out.println("ROW ALREADY EXISTS"); 
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
        // Each insert has its own try, so a duplicate first row does not stop the second.
        try {
			mySQL.updateSQL(insertExampleTwo);
		} catch (SQLIntegrityConstraintViolationException e) {
			System.out.println("ROW ALREADY EXISTS"); 
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
        
		
	}
	
	// Just a test 
	private void runTest() {
		// Rows are keyed by Name, so two rows with the same name print only once.
		Map<String, String> map = BlacklistAPI.getAllData();
		for(String s : map.keySet()) {
			System.out.println(s + " - " + map.get(s));
		}
		
	}

}
