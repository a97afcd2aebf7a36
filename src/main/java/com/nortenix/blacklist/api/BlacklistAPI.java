package com.nortenix.blacklist.api;

import com.nortenix.blacklist.Main;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

/**
* <b>BlacklistAPI.java</b><br>
* com.nortenix.blacklist.api
* <br><br><b>This class has multiple methods that will link into the database.</b><br>
* The constructor requires an OfflinePlayer; its UUID is stored without - symbols.
* Once you have created the object you will be able to: <br>
* <ul>
* <li>Get the UUID of the player as a string</li>
* <li>Get the NAME of the player as a string</li>
* <li>Set the NAME of a player</li>
* <li>Get the REASON a user was blacklisted</li>
* <li>Set the REASON of the user</li>
* <li>Remove the player from the blacklist table </li>
* </ul>
* <br>
* The static methods allow you to:
* <ul>
* <li>Get a list of all the UUID's of the user currently in the table</li>
* <li>Get all the player in the database with their names and reasons</li>
* <li>Add a player to the blacklist table</li>
* </ul>
*/
public class BlacklistAPI {


	/**
	 * The UUID is stored dashless to fit the 32-character column. For example,
	 * 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
	 */
	public BlacklistAPI(OfflinePlayer p) {
		this.name = p.getName();
		this.uuid = p.getUniqueId().toString().replace("-", "");
		// table is static, so each new instance overwrites the value that every instance reads.
		this.table = plugin.getConfig().getString("Database.TABLE");	
	}
	
	private Main plugin = Main.getInstance();
	private static String table;
	private String uuid, name;
	
	// Escapes a value for use inside a quoted SQL string literal.
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * method is inserted unquoted as a column name. Here it is only ever UUID, Name or Reason.
	 */
	public String getSqlString(String method) {
		return "SELECT " + method + " FROM " + table + " WHERE UUID = '" + uuid + "'";
	}
	
	/**
	 * Matches the UUID, so a player listed under an old name is found, or the stored Name, so every
	 * row with that name is deleted.
	 */
	public String removeSqlRow() {
		return "DELETE FROM " + table + " WHERE UUID = '" + uuid + "' OR Name = '" + escape(name) + "'";
	}
	
	public String getUUID() {
		String result = "";
		try {
			// If no row matches, next() is false and reading the column fails. The caller then
			// gets the empty string.
			ResultSet playerData = plugin.mySQL.querySQL(getSqlString("UUID"));
			playerData.next();
			result = playerData.getString("UUID");
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String getName() {
		String result = "";
		try {
			ResultSet playerData = plugin.mySQL.querySQL(getSqlString("Name"));
			playerData.next();
			result = playerData.getString("Name");
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
		return result;	
	}
	
	public void setName(String newName) {
		// An update for a UUID not in the table changes nothing. Errors are only printed, so the
		// caller cannot tell either case apart.
		String query = "UPDATE " + table +" SET Name = '" + escape(newName) + "' WHERE UUID = '" + uuid + "'";
		try {
			plugin.mySQL.updateSQL(query);
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
	}
	
	public String getReason() {
		String result = "";
		try {
			ResultSet playerData = plugin.mySQL.querySQL(getSqlString("Reason"));
			playerData.next();
			result = playerData.getString("Reason");
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
		return result;	
	}
	
	public void setReason(String reason) {
		String query = "UPDATE " + table + " SET " + "Reason = '"+ escape(reason) + "' WHERE UUID = '" + uuid + "'";
		try {
			plugin.mySQL.updateSQL(query);
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void removePlayer() {
			try {
				plugin.mySQL.updateSQL(removeSqlRow());
			} catch (ClassNotFoundException | SQLException e) {
				e.printStackTrace();
			}
	}
	
	public static List<String> getListOfUUIDs(){
		List<String> list = new ArrayList<>();
		// Each static method reads the table name itself and does not rely on the static field.
		String table = Main.getInstance().getConfig().getString("Database.TABLE");
		try {
			ResultSet playerData = Main.getInstance().mySQL.psQuerySQL("SELECT * FROM " + table);
			while(playerData.next()) {
				list.add(playerData.getString("UUID"));
			}
			
			
			// Rows come back in table order. Any error leaves the list as read so far, possibly
			// empty.
			return list;
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
		
		
		
		
		return list;
	}
	
	
	public static Map<String, String> getAllData(){
		Map<String, String> map = new HashMap<String, String>();
		String table = Main.getInstance().getConfig().getString("Database.TABLE");
		try {
			ResultSet playerData = Main.getInstance().mySQL.psQuerySQL("SELECT * FROM " + table);
			while(playerData.next()) {
				// Keyed by name in a HashMap, so duplicate names keep the last reason and
				// iteration order is unspecified.
				map.put(playerData.getString("Name"), playerData.getString("Reason"));
			}
			return map;
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
		}
		return map;
		
	}
	
	public static boolean addPlayer(final OfflinePlayer p, final String reason) {
		String table = Main.getInstance().getConfig().getString("Database.TABLE");
		// Same dashless form as the constructor, so the primary key rejects a second entry for one
		// player.
		String uuid = p.getUniqueId().toString().replace("-", "");
		String insertPlayer =
                "INSERT INTO " +
        				table +
        				" " +
                          "(UUID, Name, Reason) " + "VALUES " + "('" + uuid +"', '" + escape(p.getName()) +"', '" + escape(reason) +"')";
		
		try {
			Main.getInstance().mySQL.updateSQL(insertPlayer);
			return true;
		} catch (SQLIntegrityConstraintViolationException e) {
			// Only the duplicate key returns false, which callers treat as already listed.
		} catch (ClassNotFoundException | SQLException e) {
			throw new IllegalStateException(e);
		}
		
		
		return false;
		
	}
	
}
