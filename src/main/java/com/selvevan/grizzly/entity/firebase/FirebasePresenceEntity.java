/*
 * Holds a presence snapshot: a map from connection keys to flags and a date. Both start null and
 * change only through their setters.
 */
package com.selvevan.grizzly.entity.firebase;

import java.util.Date;
import java.util.HashMap;

public class FirebasePresenceEntity {

	private HashMap<String, Boolean> mConnections = null;

	private Date mDate = null;

	public HashMap<String, Boolean> getConnections() {
		return mConnections;
	}

	public Date getDate() {
		return mDate;
	}

	public void setConnections(HashMap<String, Boolean> connections) {
		mConnections = connections;
	}

	public void setDate(Date date) {
		mDate = date;
	}
}
