/*
 * Checks the join kick and the per-player BlacklistAPI methods against a table emptied before each
 * test. A listed player is dropped from the online players on joining, while an unlisted one
 * stays. A BlacklistAPI built for one player reads and edits that player's row.
 */
package com.nortenix.blacklist.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortenix.blacklist.Main;
import com.nortenix.blacklist.api.BlacklistAPI;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleHost;
import org.bukkit.OfflinePlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JoinListenerTest {

	@BeforeAll
	static void start() throws Exception {
		ConsoleHost.start();
	}

	@BeforeEach
	void emptyTable() throws Exception {
		Main.getInstance().mySQL.updateSQL("DELETE FROM blacklist_test");
	}

	@Test
	void onlyAListedPlayerIsKickedOnJoin() throws Exception {
		// Steve is listed before he joins, so the join handler finds his UUID.
		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Steve"), "cheating");
		ConsoleHost.handle("join Steve");
		ConsoleHost.handle("join Alex");
		assertFalse(Bukkit.getOfflinePlayer("Steve").isOnline());
		assertTrue(Bukkit.getOfflinePlayer("Alex").isOnline());
	}

	@Test
	void apiReadsAndEditsOneEntry() {
		OfflinePlayer steve = Bukkit.getOfflinePlayer("Steve");
		// Stored UUIDs are the 32 hex digits without dashes.
		String uuid = steve.getUniqueId().toString().replace("-", "");
		assertTrue(BlacklistAPI.addPlayer(steve, "cheating"));

		BlacklistAPI api = new BlacklistAPI(steve);
		assertEquals(uuid, api.getUUID());
		assertEquals("Steve", api.getName());
		assertEquals("cheating", api.getReason());
		api.setName("Steven");
		api.setReason("spamming");
		// Both setters write to the stored row, so getAllData shows the new name and reason.
		assertEquals(Map.of("Steven", "spamming"), BlacklistAPI.getAllData());
		// Renaming and a new reason leave the one stored UUID unchanged.
		assertEquals(List.of(uuid), BlacklistAPI.getListOfUUIDs());

		// removePlayer matches the stored name.
		api.setName("Steve");
		api.removePlayer();
		assertEquals(List.of(), BlacklistAPI.getListOfUUIDs());
	}

}
