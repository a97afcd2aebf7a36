/*
 * Runs /blacklist through the command the plug-in registered, using a Sender that records what it
 * is told, and checks the table through BlacklistAPI afterwards. The host starts once per class
 * and the table is emptied before each test, so every getAllData comparison is exact.
 */
package com.nortenix.blacklist.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortenix.blacklist.Main;
import com.nortenix.blacklist.api.BlacklistAPI;
import com.nortenix.blacklist.util.Messages;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleHost;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlacklistCmdTest {

	/**
	 * Grants every permission or none, by one flag, and keeps each message in order; the add
	 * broadcast shows its name, Staff, as the one who blacklisted.
	 */
	static class Sender implements CommandSender {
		final List<String> got = new ArrayList<>();
		final boolean permitted;

		Sender(boolean permitted) {
			this.permitted = permitted;
		}

		public void sendMessage(String message) {
			got.add(message);
		}

		public boolean hasPermission(String permission) {
			return permitted;
		}

		public String getName() {
			return "Staff";
		}
	}

	/**
	 * JUnit makes a new instance for each test method, so got starts empty in every test.
	 */
	private final Sender staff = new Sender(true);

	@BeforeAll
	static void start() throws Exception {
		ConsoleHost.start();
	}

	@BeforeEach
	void emptyTable() throws Exception {
		// blacklist_test is the table MainTest writes into config.yml as Database.TABLE.
		Main.getInstance().mySQL.updateSQL("DELETE FROM blacklist_test");
	}

	private boolean run(Sender sender, String line) {
		// An empty line must give no arguments, because "".split(" ") yields one empty string,
		// which would count as one argument.
		String[] args = line.isEmpty() ? new String[0] : line.split(" ");
		// The result is the executor's return value, or false when it throws a RuntimeException,
		// which PluginCommand.execute catches.
		return Main.getInstance().getCommand("blacklist").execute(sender, "blacklist", args);
	}

	@Test
	void listShowsEachEntryOrSaysEmpty() {
		run(staff, "list");
		assertEquals(List.of(Messages.ListEmpty.toString()), staff.got);

		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Steve"), "griefing");
		staff.got.clear();
		assertTrue(run(staff, "list"));
		// The filler &e{playername} &7- &f{reason} with Steve and griefing comes out as §eSteve
		// §7- §fgriefing.
		assertEquals(List.of(Messages.ListHeader.toString(), Messages.ListSpacer1.toString(),
				"\u00A7eSteve \u00A77- \u00A7fgriefing", Messages.ListSpacer2.toString(),
				Messages.ListFooter.toString()), staff.got);
	}

	@Test
	void addStoresBroadcastsKicksAndRefusesASecondEntry() throws Exception {
		ConsoleHost.handle("join Steve");
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Bukkit.broadcastMessage and kickPlayer only print to System.out here, so the output is
		// captured around the command and restored even if it throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// Every word after the name becomes the reason, here griefing on spawn.
			assertTrue(run(staff, "add Steve griefing on spawn"));
		} finally {
			System.setOut(console);
		}

		String broadcast = out.toString("UTF-8");
		assertTrue(broadcast.contains("Blacklisted: \u00A7fSteve"), broadcast);
		assertTrue(broadcast.contains("Reason: \u00A7fgriefing on spawn"), broadcast);
		assertTrue(broadcast.contains("Blacklisted by: \u00A7fStaff"), broadcast);
		assertTrue(broadcast.contains("Steve was kicked: " + Messages.BlacklistKick), broadcast);
		assertNull(Bukkit.getPlayer(Bukkit.getOfflinePlayer("Steve").getUniqueId()));
		assertEquals(Map.of("Steve", "griefing on spawn"), BlacklistAPI.getAllData());
		// A successful add tells the sender nothing; the broadcast is its only report.
		assertEquals(List.of(), staff.got);

		// A reason longer than its column fails the insert, which is not reported as already listed.
		assertFalse(run(staff, "add Alex " + "x".repeat(101)));
		assertFalse(staff.got.contains(Messages.AlreadyContains.toString()), staff.got.toString());
		staff.got.clear();
		// A second add for a listed player still returns true, but it only sends AlreadyContains
		// and keeps the first reason.
		assertTrue(run(staff, "add Steve again"));
		assertEquals(List.of(Messages.AlreadyContains.toString()), staff.got);
		assertEquals(Map.of("Steve", "griefing on spawn"), BlacklistAPI.getAllData());
	}

	@Test
	void removeDeletesTheEntry() {
		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Steve"), "griefing");
		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Alex"), "cheating");
		// Steve's entry still holds the name he had when he was listed.
		new BlacklistAPI(Bukkit.getOfflinePlayer("Steve")).setName("Steve_old");

		// The entry is found although its stored name is now Steve_old, and Alex's entry is
		// untouched.
		assertTrue(run(staff, "remove Steve"));
		assertEquals(List.of(Messages.Removed.toString().replace("{playername}", "Steve")), staff.got);
		assertEquals(Map.of("Alex", "cheating"), BlacklistAPI.getAllData());
	}

	@Test
	void resetDeletesEveryEntry() {
		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Steve"), "griefing");
		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Alex"), "cheating");

		assertTrue(run(staff, "reset"));
		assertEquals(List.of(Messages.Reset.toString()), staff.got);
		assertEquals(Map.of(), BlacklistAPI.getAllData());
	}

	@Test
	void noPermissionOrAWrongShapeChangesNothing() {
		BlacklistAPI.addPlayer(Bukkit.getOfflinePlayer("Alex"), "cheating");
		Sender player = new Sender(false);
		assertFalse(run(player, "list"));
		assertFalse(run(player, "reset"));
		assertEquals(List.of(Messages.NoPermission.toString(), Messages.NoPermission.toString()), player.got);

		// Messages.Help is a list in config.yml, not a Messages constant, and the command sends
		// one line per item.
		List<String> help = Main.getInstance().getConfig().getStringList("Messages.Help");
		assertFalse(run(staff, ""));
		assertEquals(help.size(), staff.got.size());
		assertEquals("\u00A7e/blacklist reset \u00A77- Resets and deletes the whole blacklist.", staff.got.get(help.size() - 1));
		staff.got.clear();
		// An add without a reason is the wrong shape, so it gets the same help and stores nothing.
		assertFalse(run(staff, "add Steve"));
		assertEquals(help.size(), staff.got.size());
		assertEquals(Map.of("Alex", "cheating"), BlacklistAPI.getAllData());
	}

}
