/*
 * Wraps one JDBC MySQL connection built from the OperaVars settings. getConn opens it lazily, and
 * the statement helpers reuse it. mgExecuteQuery keeps its Statement and ResultSet, so mgResultSet
 * can return them later and mgCloseAll can close both before the connection. The persistence flag
 * chosen at construction decides whether close really closes the connection.
 */
package xCore.xOperaciones;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class OperaConn {

	private Connection	conn			= null;
	private Statement	statement		= null;
	private ResultSet	resultSet		= null;
	private boolean		persistencia	= false;

	public OperaConn(boolean PersistenciaConn) {
		persistencia = PersistenciaConn;
	}

	// opens the connection to the database of OperaVars when first needed, and again after close()
	public Connection getConn() throws Exception {
		if (conn == null || conn.isClosed())
			conn = DriverManager.getConnection("jdbc:mysql://" + OperaVars.db_dir + "/" + OperaVars.db_name,
					OperaVars.db_user, OperaVars.db_pass);
		return conn;
	}

	/**
	 * Statements from this helper and from createStatement are not kept, so the caller must close
	 * them.
	 */
	public PreparedStatement mgPrepareStatement(String query) throws Exception {
		return getConn().prepareStatement(query);
	}

	public Statement createStatement() throws Exception {
		return getConn().createStatement();
	}

	public ResultSet mgExecuteQuery(String query) throws Exception {
		// Each call replaces the kept pair, so mgCloseAll only reaches the statement and result
		// set from the latest query.
		statement = createStatement();
		resultSet = statement.executeQuery(query);
		return resultSet;
	}

	public ResultSet mgResultSet() {
		return resultSet;
	}

	public void mgCloseAll() throws Exception {
		if (resultSet != null)
			resultSet.close();
		if (statement != null)
			statement.close();
		close();
	}

	// a persistent connection stays open for the next call
	public void close() throws Exception {
		if (!persistencia && conn != null)
			conn.close();
	}
}
