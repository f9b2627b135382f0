// Stand-in for the repository server's client SDK: a session on a repository folder, also its user's details.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.RepositoryStore;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

class Session implements IEnterpriseSession, IUserInfo {
	private String server;
	private RepositoryStore store;
	private LocalDate passwordExpiry;
	private String cuid = UUID.randomUUID().toString();

	Session(String server, RepositoryStore store, LocalDate passwordExpiry) {
		this.server = server;
		this.store = store;
		this.passwordExpiry = passwordExpiry;
	}

	public IUserInfo getUserInfo() throws SDKException {
		return this;
	}

	// Days left until the expiry date, 0 once it is reached.
	public int getPasswordExpiry() {
		return (int)Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), passwordExpiry));
	}

	public Object getService(String name) throws SDKException {
		if (store == null || !name.equals("InfoStore")) {
			throw new SDKException("No service " + name + " in this session");
		}
		return store;
	}

	public Object getEnterpriseVersionEx() throws SDKException {
		return store.getVersion();
	}

	public String getSessionCUID() throws SDKException {
		return cuid;
	}

	public String getClusterName() {
		return "@" + server;
	}

	public void logoff() {
		store = null;
	}
}
