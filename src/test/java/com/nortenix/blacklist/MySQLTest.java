/*
 * Checks that a first query opens the connection by itself and that a wrong password shows up as
 * an SQLException on that query, not when the object is built.
 */
package com.nortenix.blacklist;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class MySQLTest {

	@Test
	void queryOpensTheConnectionAndAWrongPasswordFails() throws Exception {
		assertTrue(new MySQL(null, "localhost", "3306", "sql_bukkit", "root", "").querySQL("SELECT 1").next());
		MySQL wrong = new MySQL(null, "localhost", "3306", "sql_bukkit", "root", "wrong");
		assertThrows(SQLException.class, () -> wrong.querySQL("SELECT 1"));
	}

}
