/*
 * Holds one JDBC connection to a MySQL database and runs plain SQL text on it. Every statement
 * method goes through getConnection, so all callers share one connection that is opened on first
 * use or reopened after it closes. executeSQL and updateSQL close their Statement when done, while
 * querySQL and psQuerySQL hand back the live ResultSet for the caller to read.
 */
package com.nortenix.blacklist;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The plug-in's one link to the database. Every method but openConnection first opens the
 * connection when there is none or it has closed, so a start without the database reaches it later.
 */
public class MySQL {

	private final String url, username, password;
	private Connection connection;

	public MySQL(Main plugin, String host, String port, String database, String username, String password) {
		this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
		this.username = username;
		this.password = password;
	}

	public void openConnection() throws ClassNotFoundException, SQLException {
		// This fails with ClassNotFoundException when the MySQL Connector/J driver is not on the
		// class path.
		Class.forName("com.mysql.cj.jdbc.Driver");
		connection = DriverManager.getConnection(url, username, password);
	}

	private Connection getConnection() throws ClassNotFoundException, SQLException {
		if (connection == null || connection.isClosed()) {
			openConnection();
		}
		return connection;
	}

	public void executeSQL(String sql) throws ClassNotFoundException, SQLException {
		try (Statement statement = getConnection().createStatement()) {
			statement.execute(sql);
		}
	}

	public void updateSQL(String sql) throws ClassNotFoundException, SQLException {
		try (Statement statement = getConnection().createStatement()) {
			statement.executeUpdate(sql);
		}
	}

	public ResultSet querySQL(String sql) throws ClassNotFoundException, SQLException {
		return getConnection().createStatement().executeQuery(sql);
	}

	public ResultSet psQuerySQL(String sql) throws ClassNotFoundException, SQLException {
		return getConnection().prepareStatement(sql).executeQuery();
	}

}
