/*
 * Starts the plug-in against a hand-written config.yml and checks three things: missing defaults
 * are added beside the edited ones, the edited Reset text is used, and the sample rows are
 * inserted. It needs a MySQL server on localhost:3306 with database sql_bukkit and user root with
 * an empty password.
 */
package com.nortenix.blacklist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortenix.blacklist.api.BlacklistAPI;
import com.nortenix.blacklist.util.Messages;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.ConsoleHost;
import org.junit.jupiter.api.Test;

class MainTest {

	@Test
	void startFillsConfigKeepsChangedMessagesAndAddsSampleRows() throws Exception {
		Path config = Path.of("plugins/Blacklist/config.yml");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "Messages:\n  Reset: '&aAll gone.'\nDatabase:\n  TABLE: blacklist_test\n");

		// Dropping the table first means the start meets no table of that name.
		new MySQL(null, "localhost", "3306", "sql_bukkit", "root", "").updateSQL("DROP TABLE IF EXISTS blacklist_test");
		ConsoleHost.start();

		String written = Files.readString(config);
		assertTrue(written.contains("Reset: '&aAll gone.'"), written);
		assertTrue(written.contains("NoPermission: '&cYou do not have permission to do that.'"), written);
		assertTrue(written.contains("HOST: localhost"), written);
		assertEquals("\u00A7aAll gone.", Messages.Reset.toString());
		Map<String, String> rows = BlacklistAPI.getAllData();
		assertEquals("This is just an example blacklist reason.", rows.get("ExamplePlayerOne"));
		assertEquals("This is just another example blacklist reason.", rows.get("ExamplePlayerTwo"));
	}

}
